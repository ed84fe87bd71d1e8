/*
 * Confirm-cancel button handler for the logout hint screen: it withdraws privacy agreement, then
 * asks AdController to request logout with success and error listeners bound to the same activity.
 */
package com.xm.ark.adcore.logout;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.deviceActivate.PrivacyManager;

import java.util.Objects;

public final class LogoutConfirmClickListener implements View.OnClickListener {
    public final LogoutHintActivity activity;

    public LogoutConfirmClickListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LogoutHintActivity activity = this.activity;
        // Throws NullPointerException for a null activity before any privacy state changes.
        Objects.requireNonNull(activity);
        PrivacyManager.getInstance().setPrivacyAgreed(false, false);
        AdController.getInstance(activity)
                .requestLogout(new LogoutSuccessListener(activity), new LogoutErrorListener(activity));
        for (int i = 0; i < 10; i++) {

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
