package com.xm.ark.deviceActivate;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 激活应答之后的黑名单检查结果：命中时按自然量处理，再完成激活
 */
final class ChannelNatureListener implements BlackPkgManager.CheckListener {

    final Response.Listener<JSONObject> activateListener;

    ChannelNatureListener(Response.Listener<JSONObject> activateListener) {
        this.activateListener = activateListener;
    }

    @Override
    public void onResult(String blackPkgName) {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        DeviceActivateBean bean = manager.activateResult;
        if (!TextUtils.isEmpty(blackPkgName)) {
            bean.isNatureChannel = true;
        }
        DeviceActivateManager.onActivateSuccess(manager, bean, null);
    }
}
