package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * 金豆挂件：看完激励视频后向服务端领取奖励
 */
public final class JindouFloatController extends BaseNetController {

    private static volatile JindouFloatController instance;

    private JindouFloatController() {
        super(SdkBootstrap.getApplication());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestReward(final ICommonRequestListener<JindouFloatConfig> listener) {
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(new JSONObject()).Method(1)
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class)))
                .Fail(error -> listener.onFail(error.getMessage()))
                .build().request();
    }
}
