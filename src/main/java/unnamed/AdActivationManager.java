package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderManager;
import com.rn.io.utils.IntentHookUtils;

/**
 * The app's side of the start-up: what {@link ActivationHelper} runs once the process starts, once
 * the user agreed to the privacy policy and once the device is activated, and what the launch flow
 * asks of it as its service. The app implements the steps (the abstract methods); the callers name
 * them by the stage they run (the default methods).
 */
public interface AdActivationManager {

    void initAdSdk(Application application, boolean isSecondaryProcess);

    void submitReport(Context context, boolean enabled, String tag, boolean flag, IResponse<Object> response);

    void initLaunch(Application application);

    void updateValue(String value);

    void reportDeviceInfo(Context context);

    void requestRemoteConfig(IResponse<Object> response);

    void requestData(IResponse<JSONObject> response);

    void initAdProvider(Application application);

    void fetchReviewStatus(Context context, IResponse<Object> response);

    void initCrashReport(Application application);

    void scheduleDelayedInit(Application application, boolean second);

    void refreshIfStale();

    void onAppInit(Application application);

    /** At the process start ({@code first}) the crash report, later the launch helpers. */
    default void initBasic(Application application, boolean first) {
        if (first) {
            initCrashReport(application);
            initAdSdk(application, false);
        } else {
            initLaunch(application);
        }
    }

    default void initComponents() {
        refreshIfStale();
    }

    default void initServices(Application application) {
        initAdProvider(application);
    }

    default void initAd(Application application, boolean isSecondaryProcess) {
        initAdSdk(application, isSecondaryProcess);
    }

    default void initDelayed(Application application) {
        scheduleDelayedInit(application, false);
    }

    default void requestAttribution(Application application) {
        reportDeviceInfo(application);
    }

    default void reportActivation(Application application, boolean success, String channel, boolean natureChannel, IResponse<Object> response) {
        submitReport(application, success, channel, natureChannel, response);
    }

    /** The app's own start, when the launch finds the device not activated yet. */
    default void init(Application application) {
        onAppInit(application);
    }

    /** Hands the activity channel on, then the launch flow goes on. */
    default void init(Context context, boolean isSecondaryProcess, String activityChannel, boolean activated, SdkInitCallback callback) {
        updateValue(activityChannel);
        callback.onComplete();
    }

    default void prepare(Context context) {
        ProviderManager.getInstance().getAdServiceProvider().prepare(context);
    }

    /** The launch flow goes on once the activation switch is known. */
    default void requestActivation(ActivationCallback callback) {
        IntentHookUtils.observeResult(isSuccess -> callback.onComplete());
    }

    default void requestSwitchConfig(Context context, IResponse<Object> response) {
        fetchReviewStatus(context, response);
    }

    default void requestFreeConfig(IResponse<JSONObject> response) {
        requestData(response);
    }
}
