/*
 * Starts a WeChat payment for a request from the page and reports the outcome through the bridge's
 * CompletionHandler. run decrypts one field of params with AESUtils to get the payment info. If
 * decryption throws, the handler is completed at once with a JSON object holding 0 and a fixed
 * message. Otherwise the IWeChatService from ModuleService performs the payment, and
 * WeChatPayResultCallback later completes the handler with 1 on success, or with 0 and the error
 * message on failure.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * desc   : 微信支付处理
 */
public final class WeChatPayTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;
    public final CompletionHandler callback;

    public WeChatPayTask(SceneSdkBaseWebInterface webInterface, JSONObject params, CompletionHandler callback) {
        this.webInterface = webInterface;
        this.params = params;
        this.callback = callback;

    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject params = this.params;
        CompletionHandler callback = this.callback;
        String payInfo;
        try {
            // Any exception from decryption, whatever its cause, goes to the failure reply below.
            payInfo = AESUtils.decrypt(params.optString(StringDecoder.decode("")));
            StringDecoder.decode("");
        } catch (Exception e) {
            e.printStackTrace();
            // decryption failed: report the failure back to the page
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), 0);
                object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e1) {
                e.printStackTrace();
            }
            // On this path the handler gets exactly one reply, and run returns before any payment
            // starts.
            callback.complete(object.toString());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callback keeps the handler, so the result can reach the page when the payment
        // returns, which may be after run has finished.
        ModuleService.getService(IWeChatService.class).pay(webInterface.mContext, payInfo,
                new WeChatPayResultCallback(webInterface, callback));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /** Hands the result of a WeChat payment back to the page. */
    static class WeChatPayResultCallback implements IWXPayCallBack {
        final SceneSdkBaseWebInterface webInterface;
        final CompletionHandler callback;

        WeChatPayResultCallback(SceneSdkBaseWebInterface webInterface, CompletionHandler callback) {
            this.webInterface = webInterface;
            this.callback = callback;
        }

        @Override
        public void paySuccess() {
            complete(1, null);
        }

        @Override
        public void payFail(int code, String msg) {
            // Every failure is reported as 0 with the service's message. The numeric failure code
            // is not passed on to the page.
            complete(0, msg);
        }

        /**
         * Builds the reply for both outcomes. A JSONException is only printed, and the handler is
         * still completed with whatever the object holds at that point.
         */
        private void complete(int code, String msg) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), code);
                // On success msg is null, and JSONObject.put with a null value removes the key, so
                // the reply then has only the code field.
                object.put(StringDecoder.decode(""), msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.complete(object.toString());
        }
    }
}
