/*
 * OkHttp callback that turns a finished call into a result for a ResultConsumer. Transport errors
 * and empty bodies go to RequestUtil.notifyFailure. A non-empty body is wrapped, together with the
 * expected response type, in a SafeCallbackTask and posted through MainThreadPoster.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ResultConsumer;

class ResponseCallback implements Callback {
    final ResultConsumer callback;
    final Class responseType;

    ResponseCallback(ResultConsumer callback, Class responseType) {
        this.callback = callback;
        this.responseType = responseType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no consumer or no response type the response is dropped and nothing is notified.
        if (this.callback != null && this.responseType != null) {
            ResponseBody body = response.body();
            String data = body == null ? "" : body.string();
            if (TextUtils.isEmpty(data)) {
                RequestUtil.notifyFailure(callback);
                return;
            }

            try {
                MainThreadPoster.post(new SafeCallbackTask(this.callback, data, this.responseType));
            } catch (Exception e) {
                RequestUtil.notifyFailure(this.callback);
            }
        }
    }

}
