package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信任务：向服务端取某类任务的跳转配置并执行
 */
public final class WechatTaskController extends BaseNetController {

    private static volatile WechatTaskController instance;

    private WechatTaskController(Context context) {
        super(context);
    }

    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void getAndExecWxTask(String taskType) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), taskType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(json).Method(1)
                .Success(response -> {
                    String launch = response.optString(StringDecoder.decode(""));
                    if (!TextUtils.isEmpty(launch)) {
                        DeepLinkLauncher.handleLaunch(mContext, launch);
                    }
                })
                .build().request();
    }
}
