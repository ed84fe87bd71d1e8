package com.xm.ark.adcore.base.views;

import android.app.Dialog;
import android.content.Context;

import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogCallback;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 网页激励模块的每日奖励弹窗：还有奖励可领时显示进度，领完时推荐别的模块，退出页面时显示退出推荐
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

    public void showReward(AdModuleExcitationBean data) {
        show(data.getUsableAwardCount() > 0
                ? new NoCompleteRewardContainer(getContext(), null, this)
                : new CompleteRewardContainer(getContext(), null, this), data);
    }

    public void showExitReward(AdModuleExcitationBean data) {
        show(new CompleteRewardContainer2(getContext(), null, this), data);
    }

    private void show(RewardContainer container, AdModuleExcitationBean data) {
        container.bindData(data);
        setContentView(container.getRootView());
        show();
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
