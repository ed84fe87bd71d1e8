/*
 * Runnable that asks the web interface's current container to show a reward view for the given
 * bean. It does nothing if the interface has no container at the moment it runs.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class RewardViewRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean rewardBean;
    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        AdModuleExcitationBean rewardBean = this.rewardBean;
        // The container is looked up when the runnable executes, not when it is created, so a
        // container that is gone by then is skipped.
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.showRewardView(rewardBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public RewardViewRunnable(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean rewardBean) {
        this.webInterface = webInterface;
        this.rewardBean = rewardBean;
    }
}
