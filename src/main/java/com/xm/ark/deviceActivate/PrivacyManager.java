/*
 * Decides whether the privacy agreement dialog must be shown, and tracks the user's agreement.
 * ensurePrivacyAgreed is the entry point. It checks the OperationManager exit state and a
 * persisted agreement flag. It then uses the attribution channel from DeviceActivateManager,
 * fetched asynchronously when still unknown, and the scene params from SdkBootstrap to either mark
 * agreement silently or show the dialog. The persisted flag lives in one SharePrefenceUtils store
 * shared with the session id, and localAgreed mirrors it in memory. showBackPrivacyDialog and
 * logoutAndExit undo agreement by resetting that store and finishing all activities.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyDialogCallback;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

/**
 * 协议\推广归因管理类
 * com.xm.ark.deviceActivate
 **/
public class PrivacyManager {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile PrivacyManager instance;
    /**
     * In-memory agreement state changed only through setPrivacyAgreed; it starts false on every
     * process start and is never persisted by this class.
     */
    private boolean privacyAgreed = false;
    private DeviceActivateManager natureJudger;
    private SharePrefenceUtils prefs;
    /**
     * Mirror of the persisted agreement flag, loaded once in the constructor and updated by
     * markAgreed.
     */
    private boolean localAgreed;
    /**
     * Last session id read or generated by getSessionId.
     */
    private String sessionId;

    /**
     * Reads the stored agreement flag once, defaulting to false when absent, so afterwards
     * localAgreed changes only through markAgreed.
     */
    private PrivacyManager() {
        natureJudger = DeviceActivateManager.getInstance();
        Application application = SdkBootstrap.getApplication();
        prefs = new SharePrefenceUtils(application, StringDecoder.decode(""));
        localAgreed = prefs.getBoolean(StringDecoder.decode("QUZRRlFQTmlWVENRXVQ="), false);
        prefs.getString(StringDecoder.decode(""));
    }

    /**
     * Asks OperationManager whether an operation can take over; if so, the activity and callback
     * are handed to it and no dialog is built. Otherwise the callback gets result 0 before the
     * dialog shows. The first action gives 1 then onCancel and stores agreement; the second gives
     * 2 and stores nothing.
     */
    private void showPrivacyDialog(Activity activity, PrivacyDialogCallback callback) {
        OperationManager.getInstance().dispatchCallback(new OperationListener() {

            @Override
            public void onResult(boolean canOperation) {
                if (canOperation) {
                    OperationManager.getInstance().attachActivity(activity, callback);
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                PrivacyAgreementDialog privacyDialog = new PrivacyAgreementDialog(activity);
                callback.onResult(0);
                privacyDialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        markAgreed();
                        // Passes false with isFirstRestart true; setPrivacyAgreed only flushes and
                        // fetches attribution when privacyAgreed was true before this call.
                        setPrivacyAgreed(false, true);
                        callback.onResult(1);
                        callback.onCancel();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(2);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFinished() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static PrivacyManager getInstance() {
        // The unsynchronized check keeps later calls lock-free; the inner check stops two racing
        // threads from both constructing an instance.
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Updates the in-memory and stored flags together, so checkNature, ensurePrivacyAgreed and a
     * later process start all see agreement.
     */
    private void markAgreed() {
        localAgreed = true;
        prefs.putBoolean(StringDecoder.decode("QUZRRlFQTmlWVENRXVQ="), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isPrivacyAgreed() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return privacyAgreed;
    }

    /**
     * Returns false once agreement is stored, the bean's nature value when the dialog is needed,
     * and true otherwise. natureBean is read only in the second case, so it may be null when
     * localAgreed is true or no dialog is needed.
     */
    public boolean checkNature(PrejudgeNatureBean natureBean) {
        if (localAgreed) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        if (needsPrivacyDialog()) {
            boolean nature = natureBean.isNature();
            for (int i = 0; i < 10; i++) {
            }
            return nature;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * 是否需要显示协议弹框
     */
    public boolean needsPrivacyDialog() {
        // Null scene params mean the dialog is required.
        SceneAdParams sceneAdParams = SdkBootstrap.getSceneParams();
        if (sceneAdParams == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } else {
            // A known activity channel found in the params' privacy channel list turns the dialog
            // off, while an empty channel skips the list. Example: channel "a" with list ["b","a"]
            // returns false before privacyMode is consulted.
            if (sceneAdParams.getPrivacyActivityChannel() != null && !TextUtils.isEmpty(natureJudger.getActivityChannel())) {
                for (String channel : sceneAdParams.getPrivacyActivityChannel()) {
                    if (natureJudger.getActivityChannel().equals(channel)) {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return false;
                    }
                }
            }
            // Otherwise only privacy mode 0 requires the dialog.
            boolean result = sceneAdParams.getPrivacyMode() == 0;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
    }

    /**
     * Returns the configured dialog style, or 0 when scene params are not yet set.
     */
    public int getPrivacyDialogStyle2() {
        SceneAdParams sceneAdParams = SdkBootstrap.getSceneParams();
        int t = 0;
        if (sceneAdParams != null) {
            t = sceneAdParams.getPrivacyDialogStyle();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return t;
    }

    /**
     * The first action does nothing. The second notifies the host's privacy policy listener, when
     * one is set, before logging out and exiting.
     */
    public void showBackPrivacyDialog(Activity activity) {
        BackPrivacyAgreementAuthorizeDialog.showAuthorizeDialog(activity, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                SceneAdParams sceneParams = SdkBootstrap.getSceneParams();
                if (sceneParams != null && sceneParams.getPrivacyPolicyListener() != null) {
                    sceneParams.getPrivacyPolicyListener().onPrivacyRevoked();
                }
                logoutAndExit(PrivacyManager.this, activity);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Static method taking the manager explicitly, called from the Runnable in
     * showBackPrivacyDialog. It clears the stored agreement flag and session id, resets
     * OperationManager and finishes all activities. It then posts ExitRunnable on the UI thread
     * 100 ms later.
     */
    static void logoutAndExit(PrivacyManager privacyManager, Activity activity) {
        privacyManager.prefs.putBoolean(StringDecoder.decode("QUZRRlFQTmlWVENRXVQ="), false);
        privacyManager.prefs.putString(StringDecoder.decode(""), null);
        LogoutHintActivity.prepareLogout();
        OperationManager.getInstance().setExitStarted(false);
        OperationManager.getInstance().finishOperation(false);
        ActivityUtils.finishAllActivities();
        ThreadUtils.runInUIThreadDelayed(ExitRunnable.INSTANCE, 100L);
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isLocalAgreed() {
        boolean t = localAgreed;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return t;
    }

    /**
     * Rereads the stored id on every call and creates and stores a new one only when it reads back
     * null or empty, so one id is reused across calls and restarts until that entry is cleared.
     */
    public String getSessionId() {
        // 读取并更新会话id
        sessionId = prefs.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SceneUtil.newSessionId();
            prefs.putString(StringDecoder.decode(""), sessionId);
        }
        String result = sessionId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }


    /**
     * Order matters: a started exit hands the activity and callback to OperationManager before
     * anything else. Stored agreement then ends with onCancel and no dialog.
     */
    public void ensurePrivacyAgreed(final Activity activity, final PrivacyDialogCallback callback) {
        if (OperationManager.getInstance().isExitStarted()) {
            OperationManager.getInstance().attachActivity(activity, callback);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (localAgreed) {
            callback.onCancel();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // With a known channel, a required dialog is skipped and agreement marked when the channel
        // is not a nature channel. The dialog is shown in the other cases, including when
        // needsPrivacyDialog is false.
        if (!TextUtils.isEmpty(natureJudger.getActivityChannel())) {
            if (needsPrivacyDialog()) {
                if (!natureJudger.isNatureChannel()) {
                    markAgreed();
                    callback.onCancel();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                showPrivacyDialog(activity, callback);
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // Channel still unknown: fetchAttribution with false answers through the callback,
            // which applies the same rule to result.isNature(), so this method can return before
            // any decision is made.
            natureJudger.fetchAttribution(new PrejudgeNatureCallback() {
                @Override
                public void onPrejudge(PrejudgeNatureBean result) {
                    if (needsPrivacyDialog()) {
                        if (result.isNature()) {
                            showPrivacyDialog(activity, callback);
                        } else {
                            markAgreed();
                            callback.onCancel();
                        }
                    } else {
                        showPrivacyDialog(activity, callback);
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }, false);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the new in-memory state and acts only on a change from true to false.
     * SensorsDataTracker and StatisticsManager then flush with false, and when isFirstRestart is
     * set and isPrefActivated() is false, attribution is fetched with true and its result ignored.
     * Example: old true, new false, first restart, not activated gives both flushes and one fetch;
     * old false gives nothing.
     */
    public void setPrivacyAgreed(boolean isPrivacyAgreed, boolean isFirstRestart) {
        boolean old = privacyAgreed;
        privacyAgreed = isPrivacyAgreed;
        if (old) {
            if (!isPrivacyAgreed) {
                SensorsDataTracker.getInstance().flush(isPrivacyAgreed);
                StatisticsManager.getInstance(SdkBootstrap.getApplication()).flushPendingEvents(isPrivacyAgreed);
                if (isFirstRestart && !DeviceActivateManager.getInstance().isPrefActivated()) {
                    DeviceActivateManager.getInstance().fetchAttribution(new PrejudgeNatureCallback() {
                        @Override
                        public void onPrejudge(PrejudgeNatureBean result) {
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    }, true);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
