/*
 * Static entry points that open app pages by building a link string and passing it, with the
 * caller's Context, to DeepLinkLauncher.handleLaunch; the two promotion methods instead delegate
 * to the PromoteManager instance obtained for the given Context. Links are assembled by plain
 * string concatenation from a host taken from NetSeverUtils (getHost2 or getBaseHost) and pieces
 * returned by StringDecoder. Many methods place the finished URL between one shared decoded prefix
 * and suffix, while others use a different prefix and suffix pair around the host. Methods that
 * need product and channel identifiers fetch the IModuleSceneAdService from ModuleService on every
 * call. The class holds no fields, so calls can come in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * 启动新activity页面入口
 */
public class FunctionEntrance {

    /**
     * 启动设置页面
     *
     * @param context           上下文
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        // The page URL is the second host plus a decoded path; the next line then encloses it, so
        // the launcher receives shared prefix + host + path + shared suffix.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("");
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        // Opening the page is left entirely to DeepLinkLauncher, which gets the finished link
        // together with the caller's Context.
        DeepLinkLauncher.handleLaunch(context, link);

        for (int t = 0; t < 5 + 5; t++) {

        }
    }

    /**
     * 获取推广链接
     *
     * @param context           上下文
     */
    public static void getPromoteLink(Context context, int promoteId, IPromoteCallback callback) {
        // Nothing is returned here; PromoteManager, obtained for this Context, takes the promote
        // id and reports the link through the supplied callback.
        PromoteManager.getInstance(context).getLink(promoteId, callback);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * 跳转到指定资源配置的页面
     *
     * @param context           上下文
     */
    public static void launchPromoteLinkPage(Context context, int promoteId) {
        // No link is built in this class for this case; PromoteManager resolves the page for
        // promoteId and performs the jump itself.
        PromoteManager.getInstance(context).jumpLink(promoteId);

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动依赖的第三方SDK页面
     *
     * @param context           上下文
     */

    public static void relyThirdSDKPage(Context context) {
        // The service is looked up on each call rather than kept, so it reflects whatever
        // ModuleService holds at that moment; if the lookup yields null, the getPrdId call below
        // throws a NullPointerException.
        IModuleSceneAdService moduleSceneAdService=ModuleService.getService(IModuleSceneAdService.class);
        String prdId= moduleSceneAdService.getPrdId();
        String nsMid = moduleSceneAdService.getCurChannel();
        // The URL joins, in order, the host, a decoded segment, the product id, another decoded
        // segment and the channel; a null id or channel is appended as the text "null" by Java
        // string concatenation rather than failing.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + nsMid;
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    ///////////////////////////////////////////// 如下是app固定的页面 /////////////////////////////////////////////
    /**
     * 启动猜成语页面
     *
     * @param context 上下文
     */
    public static void launchNewIdiomActivity(Context context) {
        // This fixed page uses getBaseHost instead of getHost2 and does not use the shared prefix
        // and suffix; the link is a decoded prefix + base host + decoded suffix.
        String link = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 启动应用权限页面
     *
     * @param context           上下文
     */
    public static void appPermissionsPage(Context context) {
        // Builds its URL exactly as relyThirdSDKPage does, from the product id and current
        // channel, then wraps it in the shared prefix and suffix.
        IModuleSceneAdService moduleSceneAdService=ModuleService.getService(IModuleSceneAdService.class);
        String prdId= moduleSceneAdService.getPrdId();
        String nsMid = moduleSceneAdService.getCurChannel();
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + nsMid;
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchUserFeedBackActivity(Context context) {
        // Here the bare second host, with no path or ids, sits directly between the shared prefix
        // and suffix.
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + NetSeverUtils.getHost2() + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchCallPayPage(Context context) {
        // Uses the second host but not the shared prefix and suffix, unlike
        // launchUserFeedBackActivity above.
        String link = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchMagicStore(Context context) {
        // Same layout as launchNewIdiomActivity: decoded prefix + base host + decoded suffix, with
        // no ids.
        String link = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchFruitMachine(Context context) {
        // Built on the base host in the same pattern as launchMagicStore.
        String link = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        for (int t = 0; t < 5 + 5; t++) {

        }
    }

    public static void launchWithDrawActivity(Context context) {
        // Uses the second host like launchCallPayPage, not the base host used by the neighbouring
        // pages.
        String link = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchWheelActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchScratchCard(Context context) {
        // Base-host link, assembled the same way as launchMagicStore.
        String link = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchTreasureActivity(Context context) {
        // Base-host link, assembled the same way as launchScratchCard.
        String link = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchUserDataList(Context context) {
        // Same lookup and URL layout as relyThirdSDKPage; the service must be available before
        // this call.
        IModuleSceneAdService moduleSceneAdService=ModuleService.getService(IModuleSceneAdService.class);
        String prdId= moduleSceneAdService.getPrdId();
        String nsMid = moduleSceneAdService.getCurChannel();
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + nsMid;
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService moduleSceneAdService=ModuleService.getService(IModuleSceneAdService.class);
        String prdId= moduleSceneAdService.getPrdId();
        String nsMid = moduleSceneAdService.getCurChannel();
        // A URL supplied by the service takes priority; the host, product id and channel URL below
        // is built only as a fallback.
        String url = moduleSceneAdService.getAgreementPageUrl();
        // TextUtils.isEmpty treats both null and "" as missing, so either case triggers the
        // fallback URL.
        if (TextUtils.isEmpty(url)) {
            url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + nsMid;
        }
        // Whether the URL came from the service or the fallback, it is enclosed in the same shared
        // prefix and suffix.
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService moduleSceneAdService=ModuleService.getService(IModuleSceneAdService.class);
        String prdId= moduleSceneAdService.getPrdId();
        String nsMid = moduleSceneAdService.getCurChannel();
        // Mirrors launchAgreementPage: the service's policy URL is used when non-empty, otherwise
        // the host, product id and channel URL is built.
        String url = moduleSceneAdService.getPolicyPageUrl();
        if (TextUtils.isEmpty(url)) {
            url = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId + StringDecoder.decode("") + nsMid;
        }
        String link = StringDecoder.decode("ShYaChJEUlQVHxNEWUJRXkQUDUgTFgIS") + url + StringDecoder.decode("E0lF");
        DeepLinkLauncher.handleLaunch(context, link);


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
