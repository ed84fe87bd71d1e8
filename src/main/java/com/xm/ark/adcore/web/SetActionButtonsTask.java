/*
 * Runnable that passes params as JSON text to setActionButtons on the web interface's container.
 * If the interface has no container when the task runs, nothing happens.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class SetActionButtonsTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;

    public SetActionButtonsTask(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;

    }

    @Override
    public final void run() {
        // The container is looked up when the task runs, not when it is built, so the call reaches
        // whichever container is current at that moment.
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.setActionButtons(params.toString());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
