package unnamed;

/**
 * The launch flow's step once the SDKs are started: the permissions, then the device activation.
 */
public class SdkInitCallback {

    final LaunchFlow owner;

    SdkInitCallback(LaunchFlow launchFlow) {
        owner = launchFlow;
    }

    public void onComplete() {
        owner.checkPermission();
    }
}
