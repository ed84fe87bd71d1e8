/*
 * Click handler for a GeneralWinningDialog2 that forwards the click to the first child of the
 * dialog's content layout when there is one, then finishes the dialog and reports the click to the
 * Sensors Data auto-track helper.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点击时转发给内容区的第一个子视图，并关闭弹窗
 */
public final class WinningDialogClickListener implements View.OnClickListener {
    public final GeneralWinningDialog2 host;

    public WinningDialogClickListener(GeneralWinningDialog2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        GeneralWinningDialog2 host = this.host;
        // The child-count check keeps getChildAt(0) from being used on an empty content layout.
        if (GeneralWinningDialog2.getContentLayout(host).getChildCount() > 0) {
            GeneralWinningDialog2.getContentLayout(host).getChildAt(0).performClick();
        }
        host.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
