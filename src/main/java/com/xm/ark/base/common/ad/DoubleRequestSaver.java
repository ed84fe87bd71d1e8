package com.xm.ark.base.common.ad;

/**
 * 保存待中奖弹窗取用的翻倍请求
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
