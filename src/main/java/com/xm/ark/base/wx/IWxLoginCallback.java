package com.xm.ark.base.wx;

import com.xm.ark.base.beans.wx.WxLoginResult;

/**
 * 宿主接管微信登录时的回调
 */
public interface IWxLoginCallback {

    void onWxLoginResult(WxLoginResult result);
}
