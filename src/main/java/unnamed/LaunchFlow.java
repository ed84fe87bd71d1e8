/*
 * Runs the first-launch sequence: privacy consent, device activation, an optional permission
 * prompt, remote configuration, and finally the natural-channel decision passed to a subclass.
 * checkPrivacy must be called first because it stores the activity that every other step uses.
 * Steps chain through callbacks: checkPermission ends in activateDevice, and requestConfig leads
 * to fetchConfig and then enterMain. State shared across the steps, such as channel, activation,
 * privacy and first-launch flags, lives in LaunchPrefs rather than in this object.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.InstalledAppReporter;
import com.rn.io.utils.ReferrerTracker;
import com.rn.io.utils.StatisticsReporter;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.PrivacyDialogCallback;
import com.xm.ark.standard.StandardSdk;
import com.obraren.tool.bucket.DeviceInfoProvider;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderManager;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

public abstract class LaunchFlow {

    /**
     * Assigned only in checkPrivacy and null before that, so the other methods depend on that call
     * having run.
     */
    private AppCompatActivity activity;

    /**
     * Needs flow.activity already set. When the device is not activated, AppInitRunnable is
     * scheduled on the UI thread after 1000 ms. If the activation service exists, it is
     * initialised with the stored channel and activation flag and then prepared; without a
     * service, neither call runs.
     */
    static void initSdks(LaunchFlow flow) {

        if (!LaunchPrefs.isActivated()) {
            ThreadUtils2.runOnUiThreadDelayed(new AppInitRunnable(flow), 1000L);
        }
        if (ActivationHelper.getService() != null) {
            ActivationHelper.getService().init(flow.activity.getApplicationContext(), false, LaunchPrefs.getActivityChannel(), LaunchPrefs.isActivated(),
                    new SdkInitCallback(flow));

            ActivationHelper.getService().prepare(flow.activity.getApplicationContext());
        }
    }

    /**
     * Loads remote config for installed-app reporting, then passes the stored natural-channel flag
     * to the subclass. Natural-traffic devices first get privacy consent set to true. All other
     * devices, after the subclass callback, report the device id and device info to the zc
     * provider and start it.
     */
    public void enterMain() {
        InstalledAppReporter.loadRemoteConfig(activity);
        if (LaunchPrefs.isNatureChannel()) {
            SdkBootstrap.setPrivacyConsent(true);
            onNatureChannelResult(LaunchPrefs.isNatureChannel());
        } else {
            onNatureChannelResult(LaunchPrefs.isNatureChannel());

            ProviderManager.getInstance().getZcProvider().reportDevice(DeviceInfoProvider.getDeviceId(), DeviceInfoProvider.getInstance().getDeviceInfo());
            ProviderManager.getInstance().getZcProvider().start();
        }
    }

    /**
     * Reports an event and asks DeviceActivateManager to activate, passing 1 and a ConfigWrapper
     * that wraps this flow.
     */
    public void activateDevice() {

        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        ConfigWrapper w = new ConfigWrapper(this);
        DeviceActivateManager.getInstance().activate(1, w);
    }

    /**
     * A result counts as activated only when it is non-null and has a non-empty channel. In that
     * case the channel is stored and registered as an analytics super property, the
     * natural-channel flag is saved, and operation config is requested through
     * OperationFetchListener. In every other case checkPermission runs, and that method itself
     * ends by calling activateDevice again.
     */
    public void onActivateResult(DeviceActivateBean activateBean) {
        if (activateBean != null && !TextUtils.isEmpty(activateBean.activityChannel)) {
            final String activityChannel = activateBean.activityChannel;
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + activityChannel + StringDecoder.decode("") + ChannelResolver.getChannel(activity) + StringDecoder.decode("") + activateBean.isNatureChannel);

            LaunchPrefs.setActivityChannel(activityChannel);
            SensorsTracker.registerSuperProperty(activityChannel);
            //记录是否自然量
            LaunchPrefs.setNatureChannel(activateBean.isNatureChannel);

            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            OperationFetchListener fetchListener = new OperationFetchListener(this);

            if (!SdkBootstrap.isDebugMode() && !SdkBootstrap.isTestMode()) {
                StringDecoder.decode("");
            }
            StandardSdk.setState(0);

            OperationManager.getInstance().dispatchCallback(fetchListener);
        } else {
            checkPermission();
        }
    }

    /**
     * Stores the activity, and on the very first launch reports the event, notifies
     * ActivationHelper and sets the launched-before flag so that block runs only once. An empty
     * stored channel means the privacy dialog is shown, and the later steps run from its onCancel.
     * Otherwise consent is treated as given and the same steps run at once.
     */
    public void checkPrivacy(final AppCompatActivity activity) {
        this.activity = activity;
        if (!LaunchPrefs.hasLaunchedBefore()) {
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivationHelper.onFirstLaunch();
            LaunchPrefs.setLaunchedBefore(true);
        }
        //隐私协议
        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (TextUtils.isEmpty(LaunchPrefs.getActivityChannel())) {
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            //展示隐私协议
            PrivacyDialogCallback callback = new PrivacyDialogCallback() {

                @Override
                public void onResult(int isAgree) {
                    // A result of 2 clears the stored channel, the privacy flag and the super
                    // property. Every result value is reported.
                    if (isAgree == 2) {
                        LaunchPrefs.setActivityChannel("");
                        LaunchPrefs.setPrivacyAgreed(false);
                        SensorsTracker.registerSuperProperty("");
                    }
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), "" + isAgree);
                }

                @Override
                public void onCancel() {
                    // Runs the post-consent steps: default device-activation init, the privacy
                    // flag, an activation request, SDK provider init when a provider exists, and
                    // referrer tracking. If the device is not activated, launch continues through
                    // a cast that requires this flow to be a LaunchActivity.LaunchFlowImpl.
                    SdkBootstrap.initDeviceActivateDefault(activity.getApplication(), false);
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    LaunchPrefs.setPrivacyAgreed(true);
                    ActivationHelper.onPrivacyAgreed();
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    ActivationHelper.getService().requestActivation(new ActivationCallback(LaunchFlow.this));
                    if (ProviderManager.getInstance().getSdkProvider() != null) {
                        ProviderManager.getInstance().getSdkProvider().init(activity.getApplicationContext());
                    }

                    ReferrerTracker.trackReferrer(activity);

                    if (!LaunchPrefs.isActivated()) {
                        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        ((LaunchActivity.LaunchFlowImpl) LaunchFlow.this).continueLaunch();
                    }
                }
            };

            PrivacyManager.getInstance().ensurePrivacyAgreed(activity, callback);
        } else {
            //显示过就不需要用户确认再请求
            ActivationHelper.onPrivacyAgreed();
            LaunchPrefs.setPrivacyAgreed(true);
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            ActivationHelper.getService().requestActivation(new ActivationCallback(this));
            if (ProviderManager.getInstance().getSdkProvider() != null) {
                ProviderManager.getInstance().getSdkProvider().init(activity.getApplicationContext());
            }


            ReferrerTracker.trackReferrer(activity);

            if (!LaunchPrefs.isActivated()) {
                StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                ((LaunchActivity.LaunchFlowImpl) this).continueLaunch();
            }
        }
    }

    /**
     * Both success and failure end in enterMain, so launch goes on whether or not the switch
     * request works. If no service exists, nothing is requested and enterMain is never reached
     * from here.
     */
    public void fetchConfig() {
        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        if (ActivationHelper.getService() != null) {
            ActivationHelper.getService().requestSwitchConfig(activity.getApplicationContext(), new IResponse() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    enterMain();

                }

                @Override
                public void onSuccess(Object data) {
                    // Assumes the response data is a Boolean; any other type throws
                    // ClassCastException before the switch is stored.
                    Boolean result = (Boolean) data;
                    StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + result);
                    LaunchPrefs.setRemoteSwitch(result);
                    enterMain();

                }
            });
        }
    }

    /**
     * Shows the permission guide, with the IMEI permission tip text, only on Android 9 (API 28) or
     * lower and only when more than 48 hours have passed since the last prompt. The prompt time is
     * kept in SpUtils under an encoded key. Both branches end in activateDevice.
     */
    public void checkPermission() {

        String key = StringDecoder.decode("QVFKXVlARF9YXW5VS1tVV2hXQw==");
        //距上次申请超过48小时才再次申请
        boolean showMore = System.currentTimeMillis() - SpUtils.getLong(key) > 1000 * 60 * 60 * 48;

        if (showMore && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            StatisticsReporter.reportPageEvent(StringDecoder.decode(""), false);
            PermissionGuideActivity.start(activity,
                    activity.getResources().getString(R.string.imei_permission_tips),
                    new PermissionGuideActivity.Callback() {
                        @Override
                        public void onResult(boolean success, List<String> grantList, List<String> denyList) {
                            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + success);
                            StatisticsReporter.reportPageEvent(StringDecoder.decode(""), success);
                            // The prompt time is saved whatever the outcome, so a denied request
                            // also waits another 48 hours.
                            SpUtils.putLong(StringDecoder.decode("QVFKXVlARF9YXW5VS1tVV2hXQw=="), System.currentTimeMillis());
                            activateDevice();
                        }
                    }, StringDecoder.decode(""));
        } else {
            StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            StatisticsReporter.reportPageEvent(StringDecoder.decode(""), false);
            activateDevice();
        }
    }

    /**
     * isFree is stored only when the response is a non-null JSON object that contains the key;
     * otherwise the earlier stored value stays. Success and failure both continue with
     * fetchConfig, so the chain always reaches the switch request.
     */
    public void requestConfig() {
        ActivationHelper.getService().requestFreeConfig(new IResponse() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                fetchConfig();
            }

            @Override
            public void onSuccess(Object data) {
                JSONObject object = (JSONObject) data;
                if (object != null) {
                    if (object.containsKey(StringDecoder.decode(""))) {
                        Boolean isFree = object.getBoolean(StringDecoder.decode(""));
                        LaunchPrefs.setFree(isFree);
                    }
                }
                StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + LaunchPrefs.isFree());
                fetchConfig();
            }
        });
    }

    /**
     * Receives the natural-channel flag from enterMain; for non-natural devices it runs before
     * device reporting starts.
     */
    public abstract void onNatureChannelResult(boolean naturalChannel);

    /**
     * Static accessor that lets other classes in this package reach the private activity.
     */
    static AppCompatActivity getActivity(LaunchFlow flow) {
        return flow.activity;
    }
}
