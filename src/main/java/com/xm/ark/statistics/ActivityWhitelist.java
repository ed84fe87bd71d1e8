/*
 * Keeps an in-memory set of activity names and tests names against it.
 * StatisticsManager.reportAndTrackActivity is its only shown caller: it first adds a name with
 * addValidActivity and then calls checkActivity on the same name. One lazily created instance
 * holds the set for the life of the process. Names are only ever added, never removed.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

/**
 * Activity 白名单校验管理器（内部使用，不对外暴露）
 */
class ActivityWhitelist {

    /**
     * Created by the first getInstance call; the set below lives as long as this instance.
     */
    private static ActivityWhitelist instance;
    /**
     * A HashSet, so adding the same name twice leaves one entry, and a lookup costs the same
     * however many names are stored.
     */
    private final Set<String> validActivities = new HashSet<>();

    private ActivityWhitelist() {
    }

    static ActivityWhitelist getInstance() {
        if (instance == null) {
            instance = new ActivityWhitelist();
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 添加有效的 Activity 到白名单
     */
    void addValidActivity(String activityName) {
        validActivities.add(activityName);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * 检查 Activity 是否有效（是否在白名单中）
     */
    void checkActivity(String activityName) {
        Context context = BaseApplicationProxy.getContext();
        boolean isValid = false;

        // A null or empty name is treated as invalid without consulting the set.
        if (!TextUtils.isEmpty(activityName)) {
            isValid = validActivities.contains(activityName);
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        if (!isValid) {
            // Formats the invalid-activity resource string with the name; the result is not stored
            // or returned, and the context from BaseApplicationProxy must be non-null here.
            context.getResources().getString(R.string.activity_show_invalid_activity, activityName);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
