/*
 * Ends an ongoing call from a click inside a bottom sheet. The listener is built with the call
 * screen and its sheet. On a click it hangs up through the shared CallAudioManager instance,
 * closes the activity, dismisses the sheet and then reports the click to SensorsData analytics.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callmodule.call.CallAudioManager;

import java.util.Objects;

public final class FinishCallClickListener implements View.OnClickListener {
    public final CallActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        CallActivity activity = this.activity;
        AppCompatDialog bottomSheetDialog = this.bottomSheetDialog;
        // Checked before hanging up, so a null activity throws here and the call is left
        // untouched.
        Objects.requireNonNull(activity);
        CallAudioManager.getInstance().hangUp();
        activity.finish();
        bottomSheetDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public FinishCallClickListener(CallActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }
}
