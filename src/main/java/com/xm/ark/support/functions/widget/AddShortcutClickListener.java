/*
 * Handles a tap on the guide dialog's add button: it reports an event pair to the statistics
 * manager using the dialog's context, asks AppWidgetUtils to add the widget shortcut, then
 * dismisses the dialog.
 */
package com.xm.ark.support.functions.widget;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

public final class AddShortcutClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        WidgetGuideDialog guideDialog = this.dialog;
        StatisticsManager.getInstance(guideDialog.getContext()).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        // Dismissing runs WidgetGuideDialog.onDismiss, which reads the checkbox and notifies its
        // listener.
        guideDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public AddShortcutClickListener(WidgetGuideDialog widgetGuideDialog) {
        this.dialog = widgetGuideDialog;
    }

    public final WidgetGuideDialog dialog;
}
