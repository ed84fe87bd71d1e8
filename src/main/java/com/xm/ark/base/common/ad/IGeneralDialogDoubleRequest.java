package com.xm.ark.base.common.ad;

/**
 * 中奖弹窗的翻倍请求，由宿主提供
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
