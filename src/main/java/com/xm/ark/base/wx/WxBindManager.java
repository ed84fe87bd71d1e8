package com.xm.ark.base.wx;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.android.volley.Response;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把微信用户信息绑定到账户（积分墙用）；绑定成功后 isWxBind 为 true
 */
public final class WxBindManager extends BaseNetController {

    private static volatile WxBindManager instance;

    private boolean wxBind;

    private WxBindManager() {
        super(SdkBootstrap.getApplication());
    }

    public static WxBindManager getInstance() {
        if (instance == null) {
            synchronized (WxBindManager.class) {
                if (instance == null) {
                    instance = new WxBindManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public boolean isWxBind() {
        return wxBind;
    }

    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, final Response.Listener<WxBindResult> listener) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), wxUserInfo.getOpenId());
            data.put(StringDecoder.decode(""), wxUserInfo.getUnionId());
            data.put(StringDecoder.decode(""), wxUserInfo.getNickName());
            data.put(StringDecoder.decode(""), wxUserInfo.getHeadImgUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).Method(Request.Method.POST)
                .Success(response -> {
                    WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
                    wxBind = result != null && result.isSuccess();
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                })
                .Fail(error -> {
                    WxBindResult result = new WxBindResult();
                    result.setMsg(error.getMessage());
                    if (listener != null) {
                        listener.onResponse(result);
                    }
                })
                .build().request();
    }
}
