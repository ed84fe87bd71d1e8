/*
 * Wraps the dialog's agree callback in a Runnable so it can be handed to any API that takes one.
 */
package com.xm.ark.privacyAgreement;

class CallbackRunner implements Runnable {

    final PrivacyAgreementDialog dialog;

    CallbackRunner(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The callback is read when run() executes, not when this object is built, so a callback
        // set later is still used; if it is null, nothing runs.
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.run();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
