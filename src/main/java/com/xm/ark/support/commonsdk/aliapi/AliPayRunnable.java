/*
 * Runs one Alipay payment off the main thread and reports its outcome through IAliPayCallBack.
 * AliSdkService.pay builds it with the caller's activity, order string and callback, then hands it
 * to a cached executor. run checks that the payment SDK class can be loaded and blocks in
 * PayTask.payV2. It then posts the result map to the UI thread, where a status that matches the
 * decoded constant means success and any other status becomes a numeric failure code.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

public final class AliPayRunnable implements Runnable {
    /**
     * Checked for null at the start of run; nothing else in run reads it.
     */
    public final AliSdkService service;
    public final Activity activity;
    public final String orderInfo;
    public final IAliPayCallBack callback;

    @Override
    public void run() {

        AliSdkService service = this.service;
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        IAliPayCallBack callback = this.callback;
        Objects.requireNonNull(service);
        try {
            // If the SDK class cannot be loaded, the catch reports code 501, and it does so on the
            // executor thread rather than the UI thread.
            Class.forName(StringDecoder.decode("UltVHlFfXkZWSh9HXFseUkdGGWNQTWxRQ1g="));
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (result != null) {
                        String resultStatus = result.get(StringDecoder.decode("Q1FLRVxHZEJWR0RH"));
                        String resultMsg = result.get(StringDecoder.decode("XFFVXw=="));
                        if (StringDecoder.decode("").equals(resultStatus)) {
                            callback.paySuccess();
                        } else {
                            try {
                                // A numeric status is passed straight through as the failure code.
                                // A null or non-numeric one, such as "abc", makes parseInt throw
                                // and yields code 500.
                                int stateCode = Integer.parseInt(resultStatus);
                                callback.payFail(stateCode, resultMsg);
                            } catch (Exception e) {
                                callback.payFail(500, StringDecoder.decode(""));
                            }
                        }
                    } else {
                        // A null map from payV2 is reported as code 502.
                        callback.payFail(502, StringDecoder.decode(""));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            callback.payFail(501, StringDecoder.decode(""));
        }
    }

    public AliPayRunnable(AliSdkService service, Activity activity, String orderInfo, IAliPayCallBack callback) {
        this.service = service;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }
}
