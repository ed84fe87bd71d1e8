/*
 * Click listener for the close icon of the type-3 dialog. It dismisses the dialog it holds and
 * then reports the click to the analytics auto-tracker.
 */
package com.xm.ark.privacyAgreement;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class VChangeDismissListener implements View.OnClickListener {
    public final PrivacyAgreementVChangeDialog dialog;

    public VChangeDismissListener(PrivacyAgreementVChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
