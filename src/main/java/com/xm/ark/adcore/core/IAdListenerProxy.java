package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ReservedBean;

/**
 * 包在业务回调外层的代理：先做 SDK 内部的统计，再转给业务回调
 */
public interface IAdListenerProxy extends IAdListener2 {

    IAdListener getSourceListener();

    void onAdExtraReward(ReservedBean reservedBean);
}
