package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.quavafen.callshow.StringDecryptor;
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
    private static final String TAG = StringDecryptor.decrypt("");
    private AliLoginNetController aliLoginNetController;
    private long aiLoginTime;

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecryptor.decrypt(""), userService.getWxUserInfo().getAliUserId(), null);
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
            StringDecryptor.decrypt("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        aiLoginTime = System.currentTimeMillis();

        aliLoginNetController.getAiLoginSign(response -> {
            if (response == null) {
                loginSignFailure(StringDecryptor.decrypt(""), iAliCallback);
                return;
            }


            String sign = "";
            try {
                if (response.has(StringDecryptor.decrypt("")))
                    sign = response.getString(StringDecryptor.decrypt(""));
                else {
                    loginSignFailure(StringDecryptor.decrypt(""), iAliCallback);
                    return;
                }

                aliLogin(activity, CompressorUtils.decompress(sign), iAliCallback);
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecryptor.decrypt(""), iAliCallback);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            loginSignFailure(StringDecryptor.decrypt(""), iAliCallback);
            for (int i1 = 0; i1 < 10; i1++) {}
        });
        for (int i = 0; i < 10; i++) {}
    }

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

        CommonCachedExecutors.runInThread(() -> {
            try {
                Class.forName(StringDecryptor.decrypt(""));
                boolean isInstallApk = AppUtils.isInstallAlipay(activity.getApplicationContext());
                if (isInstallApk) {

                    aliLoginTrack(1, StringDecryptor.decrypt(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecryptor.decrypt(""), null, null);
                }

                AuthTask authTask = new AuthTask(activity);
                Map<String, String> authResult = authTask.authV2(sign, true);
                AuthResult result = new AuthResult(authResult, true);

                String resultStatus = result.getResultStatus();
                StringDecryptor.decrypt("");

                if (StringDecryptor.decrypt("").equals(resultStatus)) {
                    String alipayOpenId = result.getAlipayOpenId();
                    String userId = result.getUserId();
                    aliLoginTrack(2, StringDecryptor.decrypt(""), userId, alipayOpenId);
                    aliLoginNetController.bindAli(alipayOpenId, userId, response -> {
                        IUserService userService = ModuleService.getService(IUserService.class);
                        userService.saveAliInfoToAccount(userId);

                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(userId);
                        iAliCallback.onLoginSuccessful(aliLoginResult);

                        bindingAliUserIdTrack(true, StringDecryptor.decrypt(""), userId, alipayOpenId);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }, error -> {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(StringDecryptor.decrypt(""));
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
                    String error = String.format(StringDecryptor.decrypt(""), resultStatus, memo);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecryptor.decrypt(""));
                    stringBuilder.append(resultStatus);
                    iAliCallback.onLoginFailure(stringBuilder.toString());
                    aliLoginTrack(3, error, null, null);
                }
            } catch (ClassNotFoundException e) {
                String error = StringDecryptor.decrypt("");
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), eventType);
            jsonObject.put(StringDecryptor.decrypt(""), errorMsg);
            jsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(aliUserId))
                jsonObject.put(StringDecryptor.decrypt(""), aliUserId);
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecryptor.decrypt(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsReporter.trackEvent(StringDecryptor.decrypt(""), jsonObject);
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decrypt(""), state);
            jsonObject.put(StringDecryptor.decrypt(""), errorMsg);
            if (!TextUtils.isEmpty(aliUserId))
                jsonObject.put(StringDecryptor.decrypt(""), aliUserId);
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecryptor.decrypt(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsReporter.trackEvent(StringDecryptor.decrypt(""), jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

}
