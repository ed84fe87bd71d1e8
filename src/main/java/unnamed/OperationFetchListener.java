package unnamed;

import com.xm.ark.deviceActivate.operation.OperationListener;

/**
 * The launch flow's step once the operation notice was fetched: unless a notice or logout screen
 * is shown instead, the configs.
 */
class OperationFetchListener implements OperationListener {

    final LaunchFlow owner;

    OperationFetchListener(LaunchFlow launchFlow) {
        owner = launchFlow;
    }

    @Override
    public void onResult(boolean shown) {
        if (!shown) {
            owner.requestConfig();
        }
    }

    @Override
    public void onFinished() {
    }
}
