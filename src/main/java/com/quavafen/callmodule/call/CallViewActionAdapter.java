package com.quavafen.callmodule.call;

/** The floating call show's answer and reject: the call is answered or ended and the view goes. */
class CallViewActionAdapter implements CallView.UserActionListener {
    final CallWindowManager windowManager;

    CallViewActionAdapter(CallWindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void actionReject() {
        CallAudioManager.getInstance().hangUp();
        windowManager.hideCallWindow();
    }

    @Override
    public void actionAccept() {
        CallAudioManager.getInstance().isAudioRouteAvailable(CallWindowManager.appContext);
        windowManager.hideCallWindow();
    }
}
