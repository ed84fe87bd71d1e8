package com.xm.ark.adcore.base.views;

import android.app.Dialog;
import android.content.Context;

import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogCallback;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 网页激励模块的每日奖励弹窗：奖励容器的回调（关闭、打开协议、推荐模块）
 */
public class DayRewardDialog extends Dialog implements RewardDialogCallback {

    private final boolean sourceFlagged;
    private final Runnable onRecommend;

    /**
     * @param sourceFlagged 弹窗的来源标记（埋点用）
     * @param onRecommend   点了推荐模块之后执行，可为空
     */
    public DayRewardDialog(Context context, boolean sourceFlagged, Runnable onRecommend) {
        super(context);
        this.sourceFlagged = sourceFlagged;
        this.onRecommend = onRecommend;
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isSourceFlagged() {
        return sourceFlagged;
    }

    public void openProtocol(String protocol) {
        ModuleService.getService(IModuleSceneAdService.class).launch(getContext(), protocol);
    }

    public void onRecommendClicked() {
        if (onRecommend != null) {
            onRecommend.run();
        }
    }
}
