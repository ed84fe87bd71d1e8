/*
 * Runs permission requests behind 24-hour cool-downs that are kept in shared preferences. Outcomes
 * go to caller runnables in requestPermission and to DeviceActivateManager stages in
 * checkPermission. Both request paths keep the same order. They return early when the permission
 * is held or a recent attempt is on record. Otherwise they save the attempt time, schedule the
 * statement banner through StatementScheduler, and then ask through PermissionUtils. Each callback
 * calls cancelPending first, so the banner is withdrawn or never launched. The timestamps live
 * both in the lazily created singleton and in preferences, and saveTimestamp updates both.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

/**
 * 功能描述: 权限管理类
 */
public class PermissionManager {

    /**
     * 每24小时申请一次权限
     */
    private static final long MAX_VALUE = 24 * 60 * 60 * 1000L;

    /**
     * sp名称
     */
    private static final String PREF_NAME = StringDecoder.decode("");

    /**
     * Cool-down start for checkPermission. It is read from preferences in the constructor and
     * refreshed by saveTimestamp, and a value of 0 means no earlier attempt, so the 24-hour check
     * is skipped.
     */
    private long lastCheckTime;

    /**
     * Cool-down start for requestPermission, loaded and refreshed the same way as lastCheckTime; 0
     * skips the 24-hour check there.
     */
    private long lastRationaleTime;

    private static PermissionManager instance;

    private StatementScheduler statementScheduler;

    /**
     * Creates the single instance on first use, checking again under the class lock so that
     * concurrent first callers still end up with one instance.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private PermissionManager() {
        // Opens the same preference store, named by PREF_NAME, that saveTimestamp writes to, so
        // cool-downs survive process restarts.
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(SdkBootstrap.getApplication(), PREF_NAME);
        lastCheckTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        lastRationaleTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        statementScheduler = new StatementScheduler();
    }

    /**
     * Writes the current time under the given key and mirrors it into the matching field, so the
     * in-memory cool-down agrees with what a later constructor would load. A type that matches
     * neither comparison is only written to preferences.
     */
    public void saveTimestamp(String type) {
        long now = System.currentTimeMillis();
        new SharePrefenceUtils(SdkBootstrap.getApplication(), PREF_NAME).putLong(type, now);
        if (StringDecoder.decode("").equals(type)) {
            lastCheckTime = now;
        } else if (StringDecoder.decode("").equals(type)) {
            lastRationaleTime = now;
        }
    }

    public void requestPermission(Activity activity, final String text,
                                  final Runnable grantedAction,
                                  final Runnable deniedAction) {
        // Fast path: when the permission is already held, only grantedAction runs, with no
        // timestamp saved and no banner shown.
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWRjfWx1b3ZvYnJhf3V0b2NneGR2dHQ="))
                == PackageManager.PERMISSION_GRANTED) {
            // 已申请且授权，直接退出
            grantedAction.run();
            return;
        }

        // Within 24 hours (86,400,000 ms) of the last attempt, for example 10 hours later
        // (36,000,000 ms), the method skips the request. It runs deniedAction, shows a long toast,
        // and starts an activity from an intent whose action and URI scheme come from decoded
        // strings, with this app's package name as the scheme-specific part.
        if (lastRationaleTime != 0
                && System.currentTimeMillis() - lastRationaleTime < MAX_VALUE) {
            //已经提示告知过用户，不再弹对话框
            deniedAction.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""),
                    activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }

        // Saved before the request is sent, so a repeat call within the window takes the branch
        // above even if this request never gets an answer.
        saveTimestamp(StringDecoder.decode(""));

        final String statementText;
        // Null or empty text falls back to a default message.
        if (TextUtils.isEmpty(text)) {
            statementText = StringDecoder.decode("");
        } else {
            statementText = text;
        }

        statementScheduler.scheduleShow(statementText);

        // Start time used below to measure how quickly a denial arrives.
        final long requestTime = System.currentTimeMillis();
        // Requests the permission group named by a decoded string. The rationale step calls
        // again(true) so the request carries on without a custom explanation screen, and theme
        // makes the library's request activity full screen.
        com.blankj.utilcode.util.PermissionUtils.permission(com.blankj.utilcode.constant.PermissionConstants.getPermissions(StringDecoder.decode("YmB3YnF0cg==")))
                .rationale(new com.blankj.utilcode.util.PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cancelled first, so a banner still waiting out its 500 ms delay is never
                        // launched and one already shown is told to close.
                        cancelPending();
                        grantedAction.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                                         List<String> permissionsDenied) {
                        cancelPending();
                        boolean isDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        boolean isDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        // Settings open only when both lists are non-empty and the callback came
                        // less than 500 ms after the request. At 120 ms the intent is started; at
                        // 800 ms only deniedAction runs.
                        if (isDenied && isDeniedForever) {
                            final long currentTime = System.currentTimeMillis() - requestTime;
                            // 拒绝回调在500ms内到达时前往设置页
                            final long ms = 500L;
                            if (currentTime < ms) {
                                // 直接前往权限设置
                                ToastUtils.showLong(StringDecoder.decode(""));
                                Intent intent = new Intent(StringDecoder.decode(""));
                                intent.setData(Uri.fromParts(StringDecoder.decode(""),
                                        activity.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                        // Runs on every denial, whether or not settings were opened.
                        deniedAction.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * 检查当前的权限是否开启
     *
     * @param context 上下文
     */
    public void checkPermission(Context context) {
        // 指定渠道，直接激活
        if (StringDecoder.decode("").equals(SdkBootstrap.getChannel(context))) {
            // Every exit of checkPermission makes exactly one postStage call: stage 1 when the
            // check is bypassed, the permission is held or it was just granted, and stage 2 on
            // Android Q and above, within the cool-down, or on denial.
            DeviceActivateManager.getInstance().postStage(1);
            return;
        }
        // 安卓6.0以下默认权限开启，直接激活
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DeviceActivateManager.getInstance().postStage(1);
            return;
        }
        // Android Q或以上不再检查该权限，直接请求激活
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DeviceActivateManager.getInstance().postStage(2);
            return;
        }

        // 已经授权
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            DeviceActivateManager.getInstance().postStage(1);
            return;
        }

        // 24小时内检查过
        if (lastCheckTime != 0
                && System.currentTimeMillis() - lastCheckTime < MAX_VALUE) {
            DeviceActivateManager.getInstance().postStage(2);
            return;
        }

        //未申请或者未授权的情况，记录时间后发起一次权限申请
        saveTimestamp(StringDecoder.decode(""));

        //展示申请声明
        statementScheduler.scheduleShow("");

        // The banner scheduled just above gets empty text, so PermissionStatementActivity keeps
        // its layout's wording; this request asks for a single permission.
        String permission = StringDecoder.decode("");
        com.blankj.utilcode.util.PermissionUtils.permission(permission)
                .rationale(new com.blankj.utilcode.util.PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Both outcomes withdraw the banner before reporting the stage.
                        cancelPending();
                        DeviceActivateManager.getInstance().postStage(1);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelPending();
                        DeviceActivateManager.getInstance().postStage(2);
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * 取消展示权限申请对话框
     */
    public void cancelPending() {
        // May be called when nothing is pending; it still posts the close event.
        statementScheduler.cancelScheduled();
    }
}
