package com.xm.ark.adcore.core;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

/**
 * 广告结束后弹出通用中奖弹窗，带上广告请求的来源路径
 */
public class WinningDialogHelper {

    public static void showWinningDialog(GeneralWinningDialogBean dialogBean, SceneAdRequest request) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(dialogBean, request.getAdPath());
    }
}
