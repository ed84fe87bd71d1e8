/*
 * Receives permission-automation events through the PermissionUi interface and pushes each result
 * into the list fragment reached through a GuideCallback. A permission change updates the
 * fragment's controller, the host activity, the matching list row and the adapter, reports a
 * statistic when the type has an id, and bumps the handled count. The finish event refreshes the
 * fragment, marks the guide done and sends one JSON summary carrying the all-granted flag, launch
 * count, device model, OS release and cached ROM info. setCallback must be called with a
 * GuideCallback before events do anything, and failure or closing also switches the manager off.
 */
package com.test.rommatch.fragment;

import android.os.Build;
import android.view.View;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionUi;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.LaunchCounter;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomPermissionManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PermissionEvent;
import unnamed.RomChecker;
import unnamed.RomUtils2;

public class PermissionPresenter implements PermissionUi<PermissionEvent> {
    /**
     * Both fields start null; every handler that needs the fragment returns quietly while callback
     * is unset.
     */
    private PermissionUi.Listener listener;
    private PermissionUi.Callback callback;

    public PermissionPresenter() {
        this.listener = null;
        this.callback = null;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onViewReady(View view) {

    }

    @Override
    public void onPermissionChanged(PermissionEvent permissionInfo,
            boolean granted, int result) {
        if (this.callback != null) {
            // The cast assumes setCallback received a GuideCallback; any other Callback
            // implementation throws ClassCastException here.
            GuideCallback guideCallback = (GuideCallback) this.callback;
            if (permissionInfo != null) {
                StringDecoder.decode("");
                // Throws NullPointerException before any state changes if the fragment has no
                // controller yet.
                Objects.requireNonNull(guideCallback.fragment.permissionController);
                // When ROM automation is supported and enabled, the fragment's auto-mode handling
                // runs before the per-permission updates.
                if (RomUtils2.isSupported() && RomUtils2.isEnabled()) {
                    guideCallback.fragment.handleAutoMode();
                }
                // The controller and activity get 1 for granted and 0 otherwise, while the list
                // row below uses 1 or 3 for the same outcome.
                guideCallback.fragment.permissionController.updateState(permissionInfo.getType(), granted ? 1 : 0);
                // Skipped once detached; when attached, the host must be a PermissionListActivity
                // or the cast throws.
                if (guideCallback.fragment.getActivity() != null) {
                    ((PermissionListActivity) guideCallback.fragment.getActivity())
                            .onPermissionStateChanged(permissionInfo.getType(), granted ? 1 : 0);
                }
                // A result of -1 means the type is not in the fragment's list, so no row is
                // touched.
                int index = PermissionListFragment.findPermissionIndex(guideCallback.fragment, permissionInfo.getType());
                if (index != -1) {
                    ((AutoPermission) guideCallback.fragment.permissionList.get(index)).setState(granted ? 1 : 3);
                    guideCallback.fragment.listAdapter.notifyItemChanged(index);
                }
                // only permission types with a statistics id are reported
                int statType = RomChecker.getStatType(permissionInfo.getType());
                if (statType != 0) {
                    RomChecker.trackPermissionResult(StringDecoder.decode(""), statType, granted);
                }
                // Counts every non-null event, whether granted or not.
                guideCallback.fragment.handledCount++;
            }
        }
    }

    @Override
    public void onPermissionResult(PermissionEvent param) {
        if (this.callback != null) {
            GuideCallback guideCallback = (GuideCallback) this.callback;
            // Code 2 marks a reported result; param must be non-null, since getType is called on
            // it directly.
            guideCallback.fragment.permissionController.updateState(param.getType(), 2);
            if (guideCallback.fragment.getActivity() != null) {
                ((PermissionListActivity) guideCallback.fragment.getActivity())
                        .onPermissionStateChanged(param.getType(), 2);
            }
        }
    }

    @Override
    public void onFinished(boolean finished) {
        if (this.callback != null) {
            GuideCallback guideCallback = (GuideCallback) this.callback;
            // The fragment refreshes and marks the guide finished before the controller hears that
            // all steps ended, and only then is the summary built.
            guideCallback.fragment.refreshPermissions();
            guideCallback.fragment.setGuideFinished(true);
            guideCallback.fragment.permissionController.onAllFinished();
            // Sampled after the refresh so the summary reflects the permissions as they stand at
            // the end of the guide.
            boolean allGranted = PermissionHelper.allPermissionsEnabled();
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), allGranted);
                object.put(StringDecoder.decode(""), false);
                object.put(StringDecoder.decode(""), LaunchCounter.getLaunchCount());
                object.put(StringDecoder.decode(""), Build.MODEL);
                object.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                String info = RomPermissionManager.getInstance().getCachedInfo();
                // Both branches write the same two keys, so the event always carries them: true
                // plus the info, or false plus an empty string.
                if (info != null) {
                    object.put(StringDecoder.decode(""), true);
                    object.put(StringDecoder.decode(""), info);
                } else {
                    object.put(StringDecoder.decode(""), false);
                    object.put(StringDecoder.decode(""), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RomChecker.trackEvent(StringDecoder.decode(""), object);
            // Cleared last, so guiding stays true until the whole finish path, including the
            // report, has run.
            guideCallback.fragment.guiding = false;
        }
    }

    @Override
    public void onFailed(int code) {
        // The manager is switched off even when no callback has been set.
        RomPermissionManager.setEnabled(false);
        if (this.callback != null) {
            Objects.requireNonNull((GuideCallback) this.callback);
        }
    }

    @Override
    public void onCancelled(int code) {
        if (this.callback != null) {
            Objects.requireNonNull((GuideCallback) this.callback);
        }
    }

    @Override
    public void setListener(PermissionUi.Listener listener) {
        this.listener = listener;
    }

    public void setCallback(PermissionUi.Callback callback) {
        this.callback = callback;
    }

    public void closeGuide() {
        // The manager is disabled before the optional listener is told the guide closed.
        RomPermissionManager.setEnabled(false);
        if (this.listener != null) {
            this.listener.onGuideClosed();
        }
    }
}
