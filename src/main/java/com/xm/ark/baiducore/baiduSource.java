/*
 * Registers the Baidu ad network with the ad core. It reports its source type, lets every ad type
 * be cached and marks types 5 and 6 as video. init configures the Baidu SDK only in processes
 * named after the app's package, then starts OAID lookup. initWhenActivityStart runs its
 * permission work for the first activity start it handles, through needHandleActivityStart. That
 * work tells the SDK which device permissions it may use, based on what the activity has not been
 * granted. A shared-preference flag limits the app-list setting to the first start that finds the
 * flag unset.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class baiduSource extends AdSource {
    private static final String sourceType = StringDecoder.decode("");
    private static final String permissionPrefKey = StringDecoder.decode("");
    /**
     * Read by OaidIdentifierListener.OnSupport.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public String getSourceType() {
        String type = sourceType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public boolean canCache(int adType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        // Without a Baidu app id nothing is initialised, the OAID helper below included.
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            StringDecoder.decode("");
            return;
        }

        String processName = AppUtils.getCurProcessName(context);
        // From Android P, processes can't share a WebView data directory, so each non-main process
        // gets a suffix named after itself.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            if(processName != null && !context.getPackageName().equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Secondary processes such as "pkg:remote" also start with the package name and so also
        // initialise the SDK; a null process name skips it.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppName(sceneAdParams.getAppName())
                    .setAppsid(sceneAdParams.getBaiduAppId())
                    .build(context.getApplicationContext());
            config.init();

            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            // Success is only reported on this branch, so an unnamed or foreign process never
            // calls initSucceed.
            initSucceed();
        }
        //通用初始化
        try {
            // Runs in every process that passed the app-id check. Catching Throwable keeps a
            // missing or failing OAID library from aborting init.
            MdidSdkHelper.InitSdk(SdkBootstrap.getApplication(), true, OaidIdentifierListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The flag is cleared at the end of this method, so the permission work runs only on the
        // first activity start handled.
        if (!needHandleActivityStart) {
            return;
        }
        // Runtime permission checks exist from API 23. Below that the settings are left alone, but
        // the flag is still cleared.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
            }
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionStorage(true);
            }

            // The SDK gets location if either of the two checked permissions is missing.
            if (activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {
                MobadsPermissionSettings.setPermissionLocation(true);
            }

            SharePrefenceUtils sp = new SharePrefenceUtils(activity, StringDecoder.decode(""));
            // The flag is written before the setting is made, so the app-list permission is set
            // only on the first start that finds the flag unset.
            if (!sp.getBoolean(permissionPrefKey, false)) {
                sp.putBoolean(permissionPrefKey, true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        needHandleActivityStart = false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 6 and 5 count as video; every other value, -1 included, is false.
        boolean videoAd = adType == 6 || adType == 5;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return videoAd;
    }
}
