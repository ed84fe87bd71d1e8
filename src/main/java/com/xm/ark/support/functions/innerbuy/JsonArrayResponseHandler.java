package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayResponseHandler implements Response.Listener<JSONObject> {
    public final CallBackListener successListener;

    public final CallBackErrorListener errorListener;

    public JsonArrayResponseHandler(CallBackListener successListener, CallBackErrorListener errorListener) {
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
