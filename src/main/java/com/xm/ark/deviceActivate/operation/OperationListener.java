package com.xm.ark.deviceActivate.operation;

public interface OperationListener {

    /**
     * Called with whether a notice or logout screen is shown instead of going on.
     */
    void onResult(boolean success);

    /**
     * Called when the logout flow has finished successfully and no activity was attached.
     */
    void onFinished();
}
