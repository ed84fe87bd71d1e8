/*
 * Provides the Alipay login-binding, payment and subscription entry points of this module service.
 * Login runs callAliLoginAuthorize, then getAiLoginSign, then aliLogin. A user who is already
 * bound gets the stored ali user id at once. Otherwise a signed auth string is fetched through
 * AliLoginNetController, decompressed and completed, then passed to AuthTask.authV2 on a
 * background thread, and a successful authorization is bound to the account on the server. Each
 * step sends tracking events through SdkBootstrap, and init must run before the login methods
 * because it creates the controller they use.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Created in init and null until then, so getAiLoginSign and aliLogin depend on init having
     * run.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Milliseconds of the last sign request that passed the throttle in getAiLoginSign; 0 means
     * none yet.
     */
    private long aiLoginTime;


    /**
     * Runs on a cached-executor thread because authV2 blocks while authorization is shown. Every
     * failure path calls onLoginFailure and tracks type 3, and success is reported only after the
     * server binding succeeds.
     */
    private void aliLogin(Activity activity, String authInfo, IAliCallback aliCallback) {
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Loading the auth SDK class first sends a missing SDK to the
                    // ClassNotFoundException branch instead of failing at AuthTask.
                    Class.forName(StringDecoder.decode("UltVHlFfXkZWSh9HXFseUkdGGXJEQFBkUUBc"));
                    if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    } else {
                        aliLoginTrack(1, StringDecoder.decode(""), null, null);
                    }
                    AuthTask authTask = new AuthTask(activity);
                    Map<String, String> result = authTask.authV2(authInfo, true);
                    // Passing true makes AuthResult strip the wrapping markers from each parsed
                    // value.
                    AuthResult authResult = new AuthResult(result, true);
                    String resultStatus = authResult.getResultStatus();
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        // 获取支付宝的OpenId
                        String alipayOpenId = authResult.getAlipayOpenId();
                        String aliUserId = authResult.getUserId();
                        aliLoginTrack(2, StringDecoder.decode(""), aliUserId, alipayOpenId);
                        // The open id and user id go to the server. Only on its success response
                        // is the id saved to the local account and reported. A Volley error
                        // becomes a failure whose text includes the error.
                        aliLoginNetController.bindAli(alipayOpenId, aliUserId, obj -> {
                                    // 更新用户信息
                                    ModuleService.getService(IUserService.class).saveAliInfoToAccount(aliUserId);
                                    AliLoginResult aliLoginResult = new AliLoginResult();
                                    aliLoginResult.setAliUserId(aliUserId);
                                    aliCallback.onLoginSuccessful(aliLoginResult);
                                    bindingAliUserIdTrack(true, StringDecoder.decode(""), aliUserId, alipayOpenId);
                                },
                                volleyError -> {
                                    String tip = StringDecoder.decode("") + volleyError.toString();
                                    aliCallback.onLoginFailure(tip);
                                    bindingAliUserIdTrack(false, tip, aliUserId, alipayOpenId);
                                });
                    } else {
                        // 其他状态值则为授权失败
                        String tip = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                        // The callback gets only the status, while the tracked tip is formatted
                        // from both status and memo.
                        aliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                        aliLoginTrack(3, tip, null, null);
                    }
                } catch (ClassNotFoundException e) {
                    //所需的类不存在
                    String tip = StringDecoder.decode("");
                    aliCallback.onLoginFailure(tip);
                    aliLoginTrack(3, tip, null, null);
                }
            }
        });
    }

    /**
     * Type 1 is sent before authorization, 2 after a matching status, and 3 on each failure path.
     * Ids are added only when non-empty, and after a JSONException the partly filled object is
     * still sent.
     */
    private void aliLoginTrack(int type, String tip, String aliUserId, String aliOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), tip);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkBootstrap.trackSensorsEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Sent both for the already-bound shortcut and for the server binding response, with the same
     * empty-id and JSONException handling as aliLoginTrack.
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String tip, String aliUserId, String aliOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), isSuccess);
            jsonObject.put(StringDecoder.decode(""), tip);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkBootstrap.trackSensorsEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * An existing binding short-circuits to success and is tracked as a successful binding with no
     * open id; otherwise the sign request starts.
     */
    @Override
    public void callAliLoginAuthorize(Activity activity, boolean needBaseUserInfo, IAliCallback aliCallback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            //已绑定阿里
            bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            //已绑定
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            aliCallback.onLoginSuccessful(aliLoginResult);
            return;
        }
        //调用绑定阿里接口
        getAiLoginSign(activity, needBaseUserInfo, aliCallback);
    }

    private void getAiLoginSign(Activity activity, boolean needBaseUserInfo, IAliCallback aliCallback) {
        // A call made less than 1000 ms after the last accepted one returns without calling
        // aliCallback. For example, calls at t=0 and t=400 ms run once, and a third at t=1500 ms
        // runs again.
        if (aiLoginTime != 0 && (System.currentTimeMillis() - aiLoginTime) < 1000) {
            //频繁调用
            return;
        }
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(obj -> {
            try {
                if (obj != null && obj.has(StringDecoder.decode(""))) {
                    String data = obj.getString(StringDecoder.decode(""));
                    data = CompressorUtils.decompress(data);
                    // The sign arrives compressed. A suffix chosen by needBaseUserInfo is appended
                    // only when the decompressed sign lacks the decoded marker.
                    if (!data.contains(StringDecoder.decode(""))) {
                        if (needBaseUserInfo) {
                            data += StringDecoder.decode("");
                        } else {
                            data += StringDecoder.decode("");
                        }
                    }
                    aliLogin(activity, data, aliCallback);
                } else {
                    // A null response, one without the data field, or a JSONException while
                    // reading it all end in loginSignFailure.
                    loginSignFailure(StringDecoder.decode(""), aliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(""), aliCallback);
            }
        }, error -> loginSignError(aliCallback, error));
    }

    /**
     * The Volley error is not passed on; the callback and the type-3 event get a fixed message.
     */
    private void loginSignError(IAliCallback aliCallback, VolleyError error) {
        String resultInfo = StringDecoder.decode("");
        aliCallback.onLoginFailure(resultInfo);
        aliLoginTrack(3, resultInfo, null, null);
    }

    private void loginSignFailure(String string, IAliCallback aliCallback) {
        aliCallback.onLoginFailure(string);
        aliLoginTrack(3, string, null, null);
    }

    @Override
    public void init(Application context) {
        // super.init runs first, then the controller is built from the inherited mApplication.
        super.init(context);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void pay(Activity activity, String orderInfo, IAliPayCallBack callback) {
        // PayTask.payV2 blocks, so payment runs on a cached-executor thread through
        // AliPayRunnable.
        CommonCachedExecutors.runInThread(new AliPayRunnable(this, activity, orderInfo, callback));
    }

    /**
     * 打开订阅链接
     *
     * @param activity 调用者页面
     * @param subUrl   订阅链接地址
     */
    @Override
    public void subscribe(Context activity, String subUrl) {
        Uri uri = Uri.parse(subUrl);
        Intent intent = new Intent(StringDecoder.decode("")
                , uri);
        // The target is a plain Context that may not be an Activity, and starting an activity from
        // such a context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
