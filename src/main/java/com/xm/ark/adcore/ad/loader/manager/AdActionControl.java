package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观察全屏视频广告展示时打开的页面：展示期间是否出现了平台的广告页、点击是否发生在广告页上、
 * 同一类广告是否又展示了同一个素材
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    /**
     * 正在观察的广告，对应广告页类名的特征
     */
    private final Map<String, List<String>> monitorTags = new HashMap<>();

    /**
     * 观察期间出现过广告页的广告
     */
    private final Map<String, Boolean> monitorResults = new HashMap<>();

    private final Map<String, String> lastResourceIds = new HashMap<>();

    private String resumedActivityName;

    private boolean callbacksRegistered;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, List<String> tags) {
        registerCallbacks();
        monitorTags.put(key, tags);
        monitorResults.put(key, false);
        checkResumed();
    }

    /**
     * 结束观察
     *
     * @return 观察期间是否出现过广告页
     */
    public synchronized boolean stopMonitor(String key) {
        monitorTags.remove(key);
        Boolean shown = monitorResults.remove(key);
        return shown != null && shown;
    }

    /**
     * 记下这类广告的素材 id
     *
     * @return 是否与上一次展示的素材相同
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        String last = lastResourceIds.put(type, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /**
     * 点击时最上层的页面是否是正在观察的广告页
     */
    public synchronized boolean isClickSame() {
        for (List<String> tags : monitorTags.values()) {
            if (matches(resumedActivityName, tags)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String activityName, List<String> tags) {
        if (activityName == null || tags == null) {
            return false;
        }
        for (String tag : tags) {
            if (tag != null && activityName.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    private void checkResumed() {
        for (Map.Entry<String, List<String>> entry : monitorTags.entrySet()) {
            if (matches(resumedActivityName, entry.getValue())) {
                monitorResults.put(entry.getKey(), true);
            }
        }
    }

    private void registerCallbacks() {
        Application application = SdkBootstrap.getApplication();
        if (callbacksRegistered || application == null) {
            return;
        }
        callbacksRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                synchronized (AdActionControl.this) {
                    resumedActivityName = activity.getClass().getName();
                    checkResumed();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
