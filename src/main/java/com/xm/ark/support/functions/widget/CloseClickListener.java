/*
 * Closes the guide dialog when its close icon is tapped; the dismiss still goes through the
 * dialog's onDismiss, so a ticked checkbox is honoured here too.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public CloseClickListener(WidgetGuideDialog widgetGuideDialog) {
        this.dialog = widgetGuideDialog;
    }

    public final WidgetGuideDialog dialog;
}
