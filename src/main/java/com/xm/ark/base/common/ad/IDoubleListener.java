package com.xm.ark.base.common.ad;

/**
 * 奖励翻倍请求的结果
 */
public interface IDoubleListener {

    void onSuccess(int money);

    void onFail(String msg);
}
