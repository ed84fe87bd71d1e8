package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点击时转发给内容区的第一个子视图，并关闭弹窗
 */
public final class WinningDialogClickListener implements View.OnClickListener {
    public final OuterDialogHolder host;

    public WinningDialogClickListener(OuterDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        OuterDialogHolder host = this.host;
        if (GeneralWinningDialog2.getContentLayout(host.outerDialog).getChildCount() > 0) {
            GeneralWinningDialog2.getContentLayout(host.outerDialog).getChildAt(0).performClick();
        }
        host.outerDialog.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
