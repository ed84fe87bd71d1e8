/*
 * Runs Alipay authorization for the current user and reports the outcome to the caller through
 * IAliCallback. callAliLoginAuthorize first asks IUserService whether Alipay info is already
 * bound, and if so it reports success at once with the stored user id. Otherwise it fetches a sign
 * string through AliLoginNetController, decompresses it, and passes it to the Alipay SDK AuthTask
 * on a worker thread. A matching result status leads to a bind request, saving the id to the
 * account, and a success callback. The failure paths shown call onLoginFailure, and analytics
 * events are sent along the way. init must run first, because it creates the net controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AnalyticsReporter;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 支付宝授权实现类
 *
 */
@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Created in init and shared by the sign request and the bind request, so it is null until
     * init has run.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds of the last sign request, with 0 meaning none yet; it drives the
     * one-second throttle in getAiLoginSign.
     */
    private long aiLoginTime;

    /**
     * Takes the bound-account shortcut or starts the full sign, authorize and bind flow, and
     * returns to the caller before any network result arrives.
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // A bound account skips the network and the SDK entirely; the open id is passed as null,
        // so the binding event carries only the stored user id.
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            iAliCallback.onLoginSuccessful(aliLoginResult);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        getAiLoginSign(activity, iAliCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取支付宝授权信息
     *
     * @param activity
     * @param iAliCallback
     */
    private void getAiLoginSign(Activity activity, IAliCallback iAliCallback) {

        //1秒内不重复请求
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            // For example, with the last request at 5000 ms, a call at 5600 gives 600 < 1000 and
            // returns here, while a call at 6000 gives 1000 and proceeds.
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // This return calls neither callback, so a throttled caller gets no success or failure
            // notice.
            return;
        }
        // The timestamp is set before the request is sent, so a second tap is throttled even while
        // the first is still in flight; it is never reset on failure, so a retry works after one
        // second.
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(response -> {
            // A null response is treated like a network error.
            if (response == null) {
                loginSignFailure(StringDecoder.decode(""), iAliCallback);
                return;
            }


            String sign = "";
            try {
                // The sign is used only when its key is present, and a missing key is reported as
                // a failure instead of passing an empty sign on.
                if (response.has(StringDecoder.decode("")))
                    sign = response.getString(StringDecoder.decode(""));
                else {
                    loginSignFailure(StringDecoder.decode(""), iAliCallback);
                    return;
                }

                // The server sends the sign compressed, and CompressorUtils restores the string
                // that AuthTask expects.
                aliLogin(activity, CompressorUtils.decompress(sign), iAliCallback);
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(""), iAliCallback);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            // Network errors are reported through the same failure path as a bad response.
            loginSignFailure(StringDecoder.decode(""), iAliCallback);
            for (int i1 = 0; i1 < 10; i1++) {}
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Tells the caller first and then reports a type 3 (failure) event with the same message.
     */
    private void loginSignFailure(String error, IAliCallback iAliCallback) {
        iAliCallback.onLoginFailure(error);
        aliLoginTrack(3, error, null, null);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 支付宝授权
     *
     * @param activity
     * @param sign
     */
    private void aliLogin(Activity activity, String sign, IAliCallback iAliCallback) {

        // AuthTask.authV2 blocks until the user finishes in Alipay, so the whole authorization
        // runs on a worker thread, and the callbacks here may fire off the main thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // A missing class throws ClassNotFoundException, which skips the SDK call and goes
                // to the failure branch below.
                Class.forName(StringDecoder.decode("UltVHlFfXkZWSh9HXFseUkdGGXJEQFBkUUBc"));
                boolean isInstallApk = AppUtils.isInstallAlipay(activity.getApplicationContext());
                // Both branches report a type 1 (launched) event and differ only in the message,
                // which depends on whether the Alipay app is installed.
                if (isInstallApk) {

                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }

                AuthTask authTask = new AuthTask(activity);
                // The second argument true asks the SDK to show its loading UI; the returned map
                // of result fields is wrapped in AuthResult for typed access.
                Map<String, String> authResult = authTask.authV2(sign, true);
                AuthResult result = new AuthResult(authResult, true);

                String resultStatus = result.getResultStatus();
                StringDecoder.decode("");

                // equals is called on the constant, so a null resultStatus goes to the failure
                // branch instead of throwing.
                if (StringDecoder.decode("").equals(resultStatus)) {
                    String alipayOpenId = result.getAlipayOpenId();
                    String userId = result.getUserId();
                    aliLoginTrack(2, StringDecoder.decode(""), userId, alipayOpenId);
                    // The bind request is sent only after a matching status, and it carries both
                    // the user id and the open id from the SDK result.
                    aliLoginNetController.bindAli(userId, alipayOpenId, response -> {
                        IUserService userService = ModuleService.getService(IUserService.class);
                        userService.saveAliInfoToAccount(userId);

                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(userId);
                        iAliCallback.onLoginSuccessful(aliLoginResult);

                        bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, alipayOpenId);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }, error -> {
                        // The caller's message and the tracked message are both a fixed prefix
                        // plus error.toString().
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(StringDecoder.decode(""));
                        stringBuilder.append(error.toString());
                        String alibindResult = stringBuilder.toString();
                        iAliCallback.onLoginFailure(alibindResult);

                        bindingAliUserIdTrack(false, alibindResult, userId, alipayOpenId);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    });
                } else {
                    String memo = result.getMemo();
                    // Analytics get a formatted message with both status and memo, while the
                    // caller only gets a prefix plus the status.
                    String error = String.format(StringDecoder.decode(""), resultStatus, memo);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(resultStatus);
                    iAliCallback.onLoginFailure(stringBuilder.toString());
                    aliLoginTrack(3, error, null, null);
                }
            } catch (ClassNotFoundException e) {
                String error = StringDecoder.decode("");
                iAliCallback.onLoginFailure(error);
                aliLoginTrack(3, error, null, null);

            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * 阿里登录相关事件上报
     * eventType：   1：登录调起   2：登录成功  3：登录失败
     *
     * @param eventType 调起event_type：1，成功event_type：2，失败：3
     * @param errorMsg  错误信息
     * @param aliUserId 支付宝授权后的UserId
     * @param aliOpenId 支付宝授权后的OpenId
     */
    private void aliLoginTrack(int eventType, String errorMsg, String aliUserId, String aliOpenId) {
        // Builds one analytics event; the ids are added only when non-empty, and a JSONException
        // is only logged, so the event is still sent with whatever fields were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventType);
            jsonObject.put(StringDecoder.decode(""), errorMsg);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId))
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.trackEvent(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 支付宝绑定请求后台事件上报
     *
     * @param state    成功 or 失败
     * @param errorMsg 错误信息
     * @param aliUserId 支付宝授权后的UserId
     * @param aliOpenId 支付宝授权后的OpenId
     */
    private void bindingAliUserIdTrack(boolean state, String errorMsg, String aliUserId, String aliOpenId) {
        // Same shape as aliLoginTrack but carries a boolean state instead of an event type, and it
        // is used for the bind outcome and the bound-account shortcut.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), state);
            jsonObject.put(StringDecoder.decode(""), errorMsg);
            if (!TextUtils.isEmpty(aliUserId))
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsReporter.trackEvent(StringDecoder.decode(""), jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void init(Application application) {
        // super.init runs before the controller is built from mApplication.
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

}
