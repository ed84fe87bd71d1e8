package unnamed;

/**
 * The launch flow's step once the activation was requested: the SDKs are started.
 */
public class ActivationCallback {

    final LaunchFlow owner;

    ActivationCallback(LaunchFlow launchFlow) {
        owner = launchFlow;
    }

    public void onComplete() {
        LaunchFlow.initSdks(owner);
    }
}
