/*
 * Offers a chained API for withdraw calls to the commerce host. A single request is assembled
 * across several calls on the same object. newRequest() creates a fresh builder and parameter
 * object, and param(), success() and fail() fill them. One of withdraw(), withdrawTasks() or
 * customizeWithdrawApply() then sends the request and clears both. Calling param() or an action
 * without a preceding newRequest() throws NullPointerException through checkNotNull, and each
 * newRequest() covers one send.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 提供对外的Controller
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {
    private NetRequest.NetRequestBuilder builder;
    private JSONObject params;
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    public WithdrawOutsideController(Context context) {
        super(context);
    }


    /**
     * Clearing both fields after sending is what forces a new newRequest() before the next
     * request.
     */
    private void sendRequest(String url) {
        builder.Method(1).Url(url).Json(params).build().request();
        builder = null;
        params = null;
    }

    private void checkNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getNewUrl(String funName) {
        // Builds the path on the newer commerce host, with getFunName() as the second argument and
        // the given name as the third.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), funName);
    }

    @Override
    public WithdrawOutsideController newRequest() {
        builder = requestBuilder();
        params = new JSONObject();
        return this;
    }

    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);

        try {
            params.put(key, value);
        } catch (JSONException e) {
            StringDecoder.decode("");
        }
        return this;
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(builder);
        successListener = listener;
        builder.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The wrapper reads the field when the response arrives, so it calls whichever
                // listener was last set on this controller.
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(builder);
        failListener = listener;
        builder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Volley errors reach the caller as a WithdrawError with the fixed code 11 and
                    // the error's message.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    @Override
    public void customizeWithdrawApply(int type, double cashMoney, int scene) {
        // Passing null as extUid leaves that field out, because TextUtils.isEmpty treats null as
        // empty.
        customizeWithdrawApply(null, type, cashMoney, scene);
    }

    @Override
    public void customizeWithdrawApply(String extUid, int type, double cashMoney, int scene) {
        checkNotNull(builder);
        String url = getNewUrl(StringDecoder.decode(""));

        try {
            // The fields go into an inner JSON object, which is AES-encrypted as a whole and
            // stored in params under one key. For example, type 1, cashMoney 0.3 and scene 2
            // become a single ciphertext string.
            JSONObject entity = new JSONObject();
            entity.put(StringDecoder.decode(""), type);
            entity.put(StringDecoder.decode(""), cashMoney);
            entity.put(StringDecoder.decode(""), scene);
            if (!TextUtils.isEmpty(extUid)) {
                entity.put(StringDecoder.decode(""), extUid);
            }
            String jp = entity.toString();
            String per = AESUtils.encrypt(jp);
            params.put(StringDecoder.decode(""), per);

        } catch (Exception e) {
            // A failure while building or encrypting is only printed, and the request is still
            // sent with whatever params already held.
            e.printStackTrace();
        }
        sendRequest(url);
    }

    @Override
    public void withdraw() {
        checkNotNull(builder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(builder);
        sendRequest(getNewUrl(StringDecoder.decode("")));
    }
}
