package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseListener implements Response.Listener<JSONObject> {
    public final CallBackListener successListener;

    public final CallBackErrorListener errorListener;

    public JsonArrayResponseListener(CallBackListener successListener, CallBackErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        CallBackListener success = successListener;
        CallBackErrorListener error = errorListener;
        JSONArray list = response.optJSONArray(StringDecoder.decode(""));
        if (list != null) {
            success.onSuccess(list);
        } else {
            error.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
