package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.logout.LogoutLauncher;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.privacyAgreement.PrivacyDialogCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OperationManager {

    private static final String TAG = StringDecoder.decode("");

    private static OperationManager instance;

    private OperationManager() {
        SharePrefenceUtils preferences =
                new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        showNotice = preferences.getBoolean(StringDecoder.decode("XkRnQ1hcQGlZXEVdW1U="), false);
        preferences = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        cancelAccount = preferences.getBoolean(StringDecoder.decode("XkRnU1FdVFNbbFBXW19FXUM="), false);
        canCancel = preferences.getBoolean(StringDecoder.decode("XkRnU1FdaFVWXVJRVA=="), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        waitingCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    private boolean showNotice = false;

    /**
     * Whether the notice or logout hint screen has been launched.
     */
    private boolean exitStarted = false;

    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized (OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private Activity activity;

    private List<OperationListener> pendingCallbacks;

    private DeviceActivateBean deviceActivateBean;

    private boolean cancelAccount;

    private boolean canCancel;

    private List<OperationListener> waitingCallbacks;

    private PrivacyDialogCallback privacyAgreement;

    private void startNoticeActivity() {
        StringDecoder.decode("");
        exitStarted = true;
        Context context = SdkBootstrap.getApplication();
        ThreadUtils.runInUIThread(() -> {
            Intent intent = new Intent(context, AppStopOperationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void notifyCallbacks(boolean showed) {
        for (OperationListener callback : pendingCallbacks) {
            callback.onResult(showed);
        }
        pendingCallbacks.clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void startLogoutHintActivity() {
        StringDecoder.decode("");
        exitStarted = true;
        LogoutLauncher launcher = new LogoutLauncher(SdkBootstrap.getApplication());
        ThreadUtils.runInUIThread(launcher);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setExitStarted(boolean exitStarted) {
        this.exitStarted = exitStarted;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void dispatchCallback(OperationListener callback) {
        StringDecoder.decode("");
        if (showNotice) {
            // Show the stop-operation notice.
            startNoticeActivity();
            callback.onResult(true);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Account cancellation: show the logout hint.
        if (cancelAccount) {
            if (canCancel) {
                waitingCallbacks.add(callback);
            }
            startLogoutHintActivity();
            callback.onResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (DeviceActivateManager.getInstance().isPrefActivated()) {// Already activated, nothing to show.
            StringDecoder.decode("");
            callback.onResult(false);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (Machine.isNetworkOK(SdkBootstrap.getApplication().getApplicationContext()) && deviceActivateBean == null
                && !PrivacyManager.getInstance().isPrivacyAgreed()) {
            // Wait for the activation result.
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        StringDecoder.decode("");
        // None of the above applies, nothing to show.
        callback.onResult(false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isExitStarted() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return exitStarted;
    }

    public void saveOperationState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        // Cache operation status
        AdController adController = AdController.getInstance(SdkBootstrap.getApplication());
        Objects.requireNonNull(adController);
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        prefenceUtils.putBoolean(StringDecoder.decode("XkRnU1FdVFNbbFBXW19FXUM="), cancelAccount);
        prefenceUtils.putBoolean(StringDecoder.decode("XkRnU1FdaFVWXVJRVA=="), canCancel);
        prefenceUtils.putLong(StringDecoder.decode("XkRnUUBDW09oUFBaW1VcbENfWlY="), applyCancelTime);
        for (int i = 0; i < 10; i++) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Process activation request results
     */
    public void handleActivateResponse(DeviceActivateBean info) {
        StringDecoder.decode("");
        if (info != null && info.code == 200) {
            deviceActivateBean = info;
            showNotice = info.isShowNotice;
            SharePrefenceUtils preferences =
                    new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
            preferences.putBoolean(StringDecoder.decode("XkRnQ1hcQGlZXEVdW1U="), showNotice);
            preferences.putString(StringDecoder.decode("XkRnXl9HXlVSbEVdTFxV"), deviceActivateBean.noticeTitle);
            preferences.putString(StringDecoder.decode("XkRnXl9HXlVSbFJbVkRVXUM="), deviceActivateBean.noticeContent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            boolean cancelAccount = info.isCancelAccount;
            boolean canCancel = info.isCanCancel;
            Long applyCancelTime = info.applyCancelTime;
            saveOperationState(cancelAccount, canCancel, applyCancelTime != null ? applyCancelTime : 0L);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Inform the callback
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (info.isShowNotice) {
                    startNoticeActivity();
                } else if (info.isCancelAccount) {
                    // Add to the waiting list
                    if (canCancel) {
                        for (OperationListener callback : pendingCallbacks) {
                            waitingCallbacks.add(callback);
                        }
                    }
                    startLogoutHintActivity();
                }
                notifyCallbacks(info.isShowNotice || info.isCancelAccount);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Activation failed, nothing to show.
        notifyCallbacks(false);
        StringDecoder.decode("");
        int code = info != null ? info.code : 0;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void finishOperation(boolean success) {
        if (success) {
            if (activity != null) {
                PrivacyManager.getInstance().ensurePrivacyAgreed(activity, privacyAgreement);
            } else {
                for (OperationListener callback : waitingCallbacks) {
                    callback.onFinished();
                }
            }
        }
        // Clear the waiting callback list
        waitingCallbacks.clear();
        activity = null;
        privacyAgreement = null;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void attachActivity(Activity ac, PrivacyDialogCallback privacyAgreement) {
        // Nothing to attach while the notice is shown
        if (showNotice) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // Only attach when the account can still be cancelled
        if (!canCancel) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        activity = ac;
        this.privacyAgreement = privacyAgreement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean shouldShowOperation() {
        for (int i = 0; i < 10; i++) {
        }
        return showNotice || cancelAccount;
    }
}
