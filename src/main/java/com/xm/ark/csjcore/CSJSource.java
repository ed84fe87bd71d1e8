/*
 * Connects the Pangle ad SDK (TTAdSdk) to the ad framework as one ad source. init resolves an app
 * id, configures and starts the SDK with a controller that supplies device identifiers, and marks
 * the source ready only from the SDK's success callback. On a handled activity start it requests
 * missing runtime permissions. personalEnable later pushes a personalization setting as a JSON
 * data string, and canCache and isVideoAd classify numeric ad type codes for the framework.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // App id precedence: the explicit CSJ app id from params, else the first key registered
        // under this source's config key.
        String configKey = StringDecoder.decode("");
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> list = params.getKeysByAdSource(configKey);
            // A null or empty key list leaves appId empty, which the check below catches.
            if (list != null && list.size() > 0) {
                appId = list.get(0);
            }
        }
        // Without an app id the SDK is never initialized and initSucceed is never called, so the
        // source stays unready.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        TTAdConfig.Builder config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //Use TextureView control video playback
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //Whether the push message is allowed to be displayed in the notification bar
                .allowShowPageWhenScreenLock(true) //Whether pages are allowed to be displayed on the lock screen
                .debug(params.isDebug()) //Whether to turn on debugging
                .directDownloadNetworkType(4, 3, 5, 2) //Network types allowed for direct APK download
                .supportMultiProcess(true);//Whether to support multiple process
        // The controller answers the SDK's device-identifier queries; see CsjCustomController.
        config.customController(new CsjCustomController(context));

        // Initialization is asynchronous: init returns before either callback runs, and only
        // success calls initSucceed.
        TTAdSdk.init(context, config.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failure is not reported upward; the source simply never becomes ready.
            @Override
            public void fail(int i, String s) {
                String.format(Locale.CHINA, StringDecoder.decode(""), i, s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        if (needHandleActivityStart) {
            // Runtime permissions exist only from Android M, so older versions skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        // Cleared whether or not a request was made, so later activity starts skip the check until
        // the flag is set again.
        needHandleActivityStart = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Collects each of the four permissions not yet granted so they can be requested in a
        // single call.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            // Request code 1025 identifies the result in the activity's
            // onRequestPermissionsResult; when nothing is missing no request is made.
            activity.requestPermissions(requestArray, 1025);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void personalEnable(boolean allow) {
        String configDataJson = configData(allow);
        // This update carries only the data string, not the app id or the other options given at
        // init.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(configDataJson) //data json string;
                .build());
        getSourceType();
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canCache(int adType) {
        // Types 2, 4, 6, 8 and 12 may be cached; for example, type 7 returns false.
        boolean cacheable = adType == 2 ||
                adType == 4 ||
                adType == 6 ||
                adType == 8 ||
                adType == 12;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheable;
    }

    private String configData(boolean allow) {
        // Builds a one-element array holding an object with two name/value pairs, the second value
        // depending on allow. If a put throws, the object is never added and the result is the
        // empty array "[]".
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject userJson = new JSONObject();
            userJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            userJson.put(StringDecoder.decode(""), StringDecoder.decode(allow ? "" : ""));
            jsonArray.put(userJson);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String json = jsonArray.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return json;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video; type 4 is cacheable above but is not treated as video
        // here.
        boolean isVideo = (adType == 2 ||
                adType == 5);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isVideo;
    }

    /**
     * Supplies device identifiers to the SDK on request instead of letting it read phone state
     * itself.
     */
    private static final class CsjCustomController extends TTCustomController {

        private Context appContext;

        CsjCustomController(Context context) {
            // Keeping the application context rather than the passed one stops the controller from
            // retaining an Activity.
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // False tells the SDK not to read phone state on its own; identifiers come from the
            // two getters below.
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI is read through the Machine helper using the stored application context.
            String imei = Machine.getIMEI(appContext);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from the mdid info held by SdkBootstrap rather than from this SDK.
            String oaid = SdkBootstrap.getMdidInfo().getOaid();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return oaid;
        }
    }
}
