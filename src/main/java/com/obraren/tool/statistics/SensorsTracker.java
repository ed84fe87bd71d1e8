package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.router.ProviderManager;
import com.obraren.tool.utils.DeviceCheckUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DailyEventReporter;
import unnamed.DistinctIdHelper;
import unnamed.LaunchPrefs;
import unnamed.ChannelResolver;
import unnamed.StringHelper;

/**
 * @ClassName SensorsTracker.java
 * @Description 神策
 */
public class SensorsTracker {

    private static final String prefKey = StringDecoder.decode("QlFWQ19BRGlHQV5SUVxVbERTQw==");

    private static boolean collectEnabled = true;
    static {
        // 结果未被使用，仅保留初始化时的调用
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""),
                Pattern.CASE_INSENSITIVE);
    }

    /**
     * 关联用户信息
     * @param application
     */
    public static void identifyUser(Context application) {

        SensorsDataAPI.sharedInstance().identify((DistinctIdHelper.getDistinctId(application)));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * 用户开启 关闭数据收集
     *
     * @param collectData
     */
    public static void setCollectEnabled(boolean collectData) {
        collectEnabled = collectData;
        SpUtils.putBoolean(StringDecoder.decode("QlFWQ19BRGlUXF1YXVNEbFJYVlFdUVw="), collectData);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 注册 神策 公共属性
     *
     * @param channel
     */
    public static void registerSuperProperty(String channel) {
        try {
            JSONObject channelObj = new JSONObject();
            channelObj.put(StringDecoder.decode(""), channel);
            SensorsDataAPI.sharedInstance().registerSuperProperties(channelObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 埋点
     *
     * @param eventName
     * @param properties
     */
    public static void track2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 是否允许数据收集
     *
     * @return
     */
    public static boolean isCollectEnabled() {
        collectEnabled = SpUtils.getBoolean(StringDecoder.decode("QlFWQ19BRGlUXF1YXVNEbFJYVlFdUVw="),
                true);
        return collectEnabled;
    }

    /**
     * 初始化sdk
     *
     * @param application
     * @param collectEnabled
     * @param debug
     */
    public static void init(final Application application, boolean collectEnabled, boolean debug) {
        String serverSite = EnvironmentUtils.isTestEnvironment() ? ProviderManager.getInstance().getArouterProvider()
                .getProviderName() : ProviderManager.getInstance().getArouterProvider().getProviderLabel();
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverSite);
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(debug);
        if (!collectEnabled) {
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        if (collectEnabled) {
            identifyUser(application);
        }
        String channel = ChannelResolver.getChannel(application);
        try {
            JSONObject userProps = new JSONObject();
            userProps.put(StringDecoder.decode(""), ProviderManager.getInstance().getArouterProvider().getProviderId());
            userProps.put(StringDecoder.decode(""), channel);
            userProps.put(StringDecoder.decode(""), AppUtils.getAppName());
            boolean firstUpdate = SpUtils.getBoolean(prefKey, true);
            if (firstUpdate) {
                SensorsDataAPI.sharedInstance().profileSetOnce(userProps);
                SpUtils.putBoolean(prefKey, false);
            }
            JSONObject superProperty = new JSONObject();
            superProperty.put(StringDecoder.decode(""), ProviderManager.getInstance().getArouterProvider().getProviderId());
            superProperty.put(StringDecoder.decode(""), channel);
            superProperty.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkParams.getEmptyValue()));
            superProperty.put(StringDecoder.decode(""), ProviderManager.getInstance().getProductProvider().getPrdId());
            superProperty.put(StringDecoder.decode(""), LaunchPrefs.getLaunchValue());
            superProperty.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperty.put(StringDecoder.decode(""), channel);
            superProperty.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperty.put(StringDecoder.decode(""), 310);
            superProperty.put(StringDecoder.decode(""), DeviceCheckUtils
                            .getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperty);
        } catch (Exception e) {
        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))) {
                    Calendar calendar = Calendar.getInstance();
                    int today = calendar.get(Calendar.DAY_OF_YEAR);
                    int lastFlush = SpUtils.getInt(StringDecoder.decode(""), 0);
                    if (today != lastFlush) {
                        DailyEventReporter.getInstance(application).report();
                        ThreadUtils2.runDelayed(FlushTask.flushTask, 300L);
                        SpUtils.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(
                new SAEventListener() {
                    @Override
                    public void trackEvent(JSONObject event) {
                        try {
                            String eventName = event.getString(StringDecoder.decode(""));
                            if (eventName.equals(StringDecoder.decode(""))) {
                                ThreadUtils2.runDelayed(SensorsFlushTask.INSTANCE, 1000L);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void login() {
                    }

                    @Override
                    public void logout() {
                    }

                    @Override
                    public void identify() {
                    }

                    @Override
                    public void resetAnonymousId() {
                    }
                });
        SensorsDataAPI.sharedInstance().enableLog(debug);
        try {
            final List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode("cERIeV5AQ1dbXw=="));
        replaceAnalyticsProxy();
    }


    /**
     * 通过反射将已创建的神策 SDK 实例替换为 SensorsAnalyticsProxy
     */
    public static void replaceAnalyticsProxy() {
        try {
            // hook SensorsAnalyticsProxy
            Class sdkApiClz = Class.forName(StringDecoder.decode(""));
            Method trackEventMethod = sdkApiClz.getDeclaredMethod(StringDecoder.decode(""), String
                    .class, JSONObject.class);
            trackEventMethod.setAccessible(true);
            Method shareInstanceMethod = sdkApiClz.getDeclaredMethod(StringDecoder.decode(""));
            Object sdkApi = shareInstanceMethod.invoke(null);

            Class sdkApiHelperClz = Class.forName(StringDecoder.decode(""));
            Field sdkInstances = sdkApiHelperClz.getDeclaredField(StringDecoder.decode(""));
            sdkInstances.setAccessible(true);
            Object sdkMap = sdkInstances.get(null);
            if (sdkMap instanceof Map) {
                Map map = (Map) sdkMap;
                for (Object key : map.keySet()) {
                    Object analyticsProxy = new SensorsAnalyticsProxy((SensorsDataAPI) sdkApi);
                    map.put(key, analyticsProxy);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                sdkInstances.set(sdkMap, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
                //替换成自己的接口---结束
            }
        } catch (Exception e) {
            StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).
                    append(e).toString();
        }

    }

}
