/*
 * Runnable that shows the exit reward view for the given AdModuleExcitationBean on the web
 * interface's container. If there is no container when the task runs, the bean is dropped.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class ShowExitRewardTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean bean;

    public ShowExitRewardTask(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;

    }

    @Override
    public final void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        // The container is fetched at run time, so a container that is gone by then is skipped
        // instead of being called.
        if (container != null) {
            container.showExitRewardView(bean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
