/*
 * Runnable that reads the saved custom call entity from CallView and applies its accept way, then
 * its accept and reject button images, to the given CallView.
 */
package com.quavafen.callmodule.call;

import com.quavafen.callmodule.data.model.CustomCallEntity;

class CallViewUpdater implements Runnable {
    final CallView callView;

    CallViewUpdater(CallView callView) {
        this.callView = callView;
    }

    @Override
    public void run() {
        CustomCallEntity entity = CallView.getSavedCustomCall();
        callView.setAcceptAndRejectWay(entity.getAcceptWay());
        callView.setButtonImages(entity.getAcceptRes(), entity.getRejectRes());
    }
}
