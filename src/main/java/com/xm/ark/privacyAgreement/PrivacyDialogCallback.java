package com.xm.ark.privacyAgreement;

/**
 * Callback that reports a privacy dialog's integer result or its cancellation.
 */
public interface PrivacyDialogCallback {

    void onResult(int result);

    void onCancel();
}
