/*
 * Starts the cn.shuzilm.core.Main SDK, obtains a CDID, stores it in SdkBootstrap, uploads it to
 * the user service, and tells the scene's ShumengInitListener the outcome. init must run first,
 * because it sets the context that requestQueryId and the upload use. A CDID cached in shared
 * preferences is applied before the SDK is asked for a new one. handleCdid checks each result: it
 * either uploads a changed CDID, holds it in pendingCdid until flushPendingCdid, or retries once
 * on failure. retryCount and pendingCdid live on the single shared instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class ShumengInitializer {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ShumengInitializer instance;

    private Context context;
    /**
     * Raised only when a CDID is invalid and never reset, so the shared instance retries once in
     * its whole lifetime. The first failure makes it 1 and retries; a second makes it 2 and
     * reports failure.
     */
    private int retryCount = 0;
    /**
     * Holds a changed CDID found while no WeChat user info exists; flushPendingCdid uploads it and
     * clears it.
     */
    private String pendingCdid;

    public static ShumengInitializer getInstance() {
        if (instance == null) {
            synchronized (ShumengInitializer.class) {
                if (instance == null) {
                    instance = new ShumengInitializer();
                }
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return instance;
    }

    /**
     * 初始化数盟SDK并请求CDID
     *
     * @param application 应用上下文
     * @param params      场景参数
     */
    public void init(Application application, SceneAdParams params) {
        String shuMengAppKey = params.getShuMengAppKey();
        // With no app key the SDK is never started and context stays unset; the listener hears
        // false with a null CDID.
        if (TextUtils.isEmpty(shuMengAppKey)) {
            ShumengInitListener shumengInitListener = params.getShumengInitListener();
            if (shumengInitListener != null) {
                shumengInitListener.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }

        context = application;

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
        String cacheCdid = prefenceUtils.getString(StringDecoder.decode(""));
        // Applying the cached value first gives SdkBootstrap a CDID at once; handleCdid later
        // compares new results against it.
        if (!TextUtils.isEmpty(cacheCdid)) {
            SdkBootstrap.setCdid(cacheCdid);
        }

        Main.init(application, shuMengAppKey);

        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        requestQueryId();
    }

    /**
     * 向数盟请求QueryID（CDID），结果交给handleCdid处理
     */
    private void requestQueryId() {
        // The result is delivered to handleCdid; context must already have been set by init.
        Main.getQueryID(context, SdkBootstrap.getActivityChannel(), null, 1,
                this::handleCdid
        );
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void handleCdid(String cdid) {
        // 全为0的CDID视为无效
        boolean cdidValid = false;
        // A null or empty value is invalid, and so is one made only of zeros after trimming. For
        // example, "0000" is invalid, while "00a1" becomes valid at 'a'.
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    cdidValid = true;
                    break;
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");

        if (cdidValid) {

            StringDecoder.decode("");

            StringDecoder.decode("");

            // Only a CDID that differs from the one SdkBootstrap holds is stored and uploaded;
            // cdid is non-null here because the validity check passed.
            if (!cdid.equals(SdkBootstrap.getMdidInfo().getCdid())) {
                // 本地没有CDID或者CDID有更新，存储到SDK并上传后台
                SdkBootstrap.setCdid(cdid);

                // When no WeChat user info exists yet, the upload waits and the CDID is kept in
                // pendingCdid.
                if (ModuleService.getService(IUserService.class).getWxUserInfo() == null) {
                    // 没有微信用户信息时延后上传，由flushPendingCdid补传
                    pendingCdid = cdid;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    // 已有用户信息直接上传
                    uploadCdid(cdid);
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 获取CDID失败，重试（最多重试一次）
            String errorMsg = StringDecoder.decode("");

            StringDecoder.decode("");

            if (SdkBootstrap.isDebugMode() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, errorMsg);
            }
            // The pre-increment means only the first failure retries.
            if (++retryCount <= 1) {
                requestQueryId();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Returning here means the listener is told once, after the retried request's own
                // result.
                return;
            }
        }

        // On failure this passes false together with whatever CDID SdkBootstrap already holds,
        // which may be the cached one.
        ShumengInitListener cb = SdkBootstrap.getSceneParams().getShumengInitListener();
        if (cb != null) {
            cb.onResult(cdidValid, SdkBootstrap.getMdidInfo().getCdid());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void uploadCdid(String cdid) {
        ModuleService.getService(IUserService.class)
                .updateUserCdid(cdid, o -> {
                            // Shared preferences are written only in the success callback, so a
                            // failed upload caches nothing locally.
                            SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
                            prefenceUtils.putString(StringDecoder.decode(""), cdid);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        },
                        e -> {
                            new StringBuilder()
                                    .append(StringDecoder.decode(""))
                                    .append(e.networkResponse).toString();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 补传延迟上传的CDID
     */
    public void flushPendingCdid() {
        // Uploads before clearing; a second call finds the field empty and does nothing.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
