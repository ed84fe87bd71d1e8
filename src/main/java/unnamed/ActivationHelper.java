package unnamed;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.rn.io.utils.IntentHookUtils;
import com.rn.io.utils.ResultCallback;
import com.rn.io.utils.StatisticsReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.obraren.tool.bucket.DeviceInfoProvider;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.DebugMode;
import com.obraren.tool.utils.RootDetector;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

public class ActivationHelper {
    private static AdActivationManager manager;
    private static Application application;
    private static boolean initialized;

    public static void runActivation() {
        if (initialized) {
            return;
        }
        if (!TextUtils.isEmpty(LaunchPrefs.getChannel()) && LaunchPrefs.isRegistered()) {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            IntentHookUtils.observeResult(new ResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        StatisticsReporter.report(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                    } else {
                        StatisticsReporter.report(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        initSdk();

                        LaunchPrefs.isAttributed();
                        if (LaunchPrefs.isAttributed()) {
                            return;
                        }

                        ThreadUtils2.runInUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StatisticsReporter.report(StringDecoder.decode(""),
                                        StringDecoder.decode(""));
                                manager.requestAttribution(application);
                            }
                        });
                    }
                }
            });
        } else {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));

            if (DebugMode.isDebug()) {
                SdkBootstrap.setDeviceId(LaunchPrefs.getDeviceId());
            }
            manager.initAd(application, true);
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            SdkBootstrap.registerDeviceListener(ActivationHelper::onPrejudgeResult);
        }
    }

    static void initSdk() {
        if (manager == null || application == null) {
            return;
        }
        if (initialized) {
            return;
        }
        manager.initBasic(application, false);
        manager.initComponents();
        StatisticsReporter.report(StringDecoder.decode(""),
                StringDecoder.decode(""));

        SensorsTracker.identifyUser(application);
        manager.initServices(application);
        manager.initAd(application, false);
        manager.initDelayed(application);
        initialized = true;
    }

    static void onPrejudgeResult(PrejudgeNatureBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
            // no channel known yet: treat as natural traffic and retry later
            LaunchPrefs.setNatureChannel(true);
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            ThreadUtils2.runDelayed(FalseFlagWriter.INSTANCE, 5000L);
            return;
        }
        StatisticsReporter.report(StringDecoder.decode(""),
                StringDecoder.decode("") + bean.activityChannel + "" + bean.isNatureChannel);
        LaunchPrefs.setNatureChannel(bean.isNatureChannel);
        if (DeviceInfoProvider.getInstance() == null
                || DeviceInfoProvider.getInstance().isRestricted()
                || SdkBootstrap.checkPrejudgeNature(bean)) {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode("") + bean.activityChannel + "" + bean.isNatureChannel);
            return;
        }
        if (bean.code != 200) {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            ThreadUtils2.runDelayed(FalseFlagWriter.INSTANCE, 5000L);
            return;
        }
        if (LaunchPrefs.isAttributed()) {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return;
        }
        SdkBootstrap.setNewUser(application, false);
        StatisticsReporter.report(StringDecoder.decode(""),
                StringDecoder.decode(""));
        LaunchPrefs.setChannel(bean.activityChannel);
        SensorsTracker.registerSuperProperty(bean.activityChannel);
        LaunchPrefs.setRegistered(true);
        initSdk();
        manager.reportActivation(application, true, bean.activityChannel, bean.isNatureChannel, new IResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                LaunchPrefs.setAttributed(true);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
        if (!LaunchPrefs.isAttributed()) {
            StatisticsReporter.report(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            manager.requestAttribution(application);
        }
    }

    static void reportBackgroundLaunch(Intent intent, String event) {
        if (application == null) {
            return;
        }
        if (AppUtils.isAppForeground(application)) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), StringDecoder.decode(""));
            obj.put(StringDecoder.decode(""), event);
            obj.put(StringDecoder.decode(""), intent.toString());
            obj.put(StringDecoder.decode(""), String.valueOf(AppUtils.isAppForeground(application)));
        } catch (Exception e) {
            // best-effort payload, send whatever was filled in
        }
        SensorsTracker.track2(StringDecoder.decode("U1VbW1dBWENZV25YWUVeUF8="), obj);
    }

    public static AdActivationManager getManager() {
        return manager;
    }

    /** The app's start-up steps as the launch flow asks them; null before {@link #attach}. */
    public static AdActivationManager getService() {
        return manager;
    }

    /** The very first launch: the SDK learns of a new user. */
    public static void onFirstLaunch() {
        SdkBootstrap.setNewUser(application, true);
    }

    /** The user agreed to the privacy policy: the activation that {@link #attach} held back runs. */
    public static void onPrivacyAgreed() {
        runActivation();
    }

    public static void attach(Application app, AdActivationManager adManager) {
        application = app;
        manager = adManager;
        if (!RootDetector.isInitialized()) {
            RootDetector.checkRoot(DebugMode.isDebug());
        }
        StatisticsReporter.init();
        ThreadUtils2.runInWorkThread(IntentHookUtils::checkRootAccess);
        DebugMode.isDebug();

        // 多进程处理
        String processName = AppUtils.getCurProcessName(application);
        if (processName.equals(application.getPackageName())) {
            IntentHookUtils.setConfigCallback(new ConfigCallback());
            if (TextUtils.isEmpty(LaunchPrefs.getChannel())) {
                SdkBootstrap.setNewUser(application, true);
            }
            IntentHookUtils.observeResult(new ResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    boolean isNeed = !(LaunchPrefs.isAttributed() && isSuccess || !LaunchPrefs.isRegistered());
                    SensorsTracker.init(application, isNeed, DebugMode.isDebug());
                    StatisticsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsReporter.report(StringDecoder.decode(""), StringDecoder.decode("") + isNeed);
                }
            });
            manager.initBasic(application, true);

            ThreadUtils2.runDelayed(PeriodicTask.INSTANCE, 13 * 1000);

            initialized = false;
            if (LaunchPrefs.isCollectAllowed()) {
                runActivation();
            }
        } else if (!TextUtils.isEmpty(LaunchPrefs.getChannel()) && LaunchPrefs.isRegistered()) {
            IntentHookUtils.observeResult(new ResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (isSuccess && LaunchPrefs.isAttributed()) {
                        return;
                    }
                    manager.initDelayed(application);
                }
            });
        }
        ThreadUtils2.runDelayed(BackgroundTask.INSTANCE, 10 * 1000);
    }


}
