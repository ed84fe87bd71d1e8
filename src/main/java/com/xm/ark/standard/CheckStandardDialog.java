/*
 * Shows a fixed-width dialog with a result message and two buttons that both dismiss it.
 * showResult stores the text and then shows the dialog, and onCreate copies the stored text into
 * the result view, so the text has to be set before the dialog is first shown. The back key is
 * overridden and the dialog is set not cancelable, leaving the buttons to close it.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.utils.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {

    /**
     * Held until onCreate runs; while it is null the result view keeps the layout's own text.
     */
    private String resultText;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    public void showResult(String result) {
        resultText = result;
        this.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ok_btn) {
            this.dismiss();

        } else if (i == R.id.close_btn) {
            this.dismiss();

        }

        // Runs after both branch checks, so every click reaching this listener is reported,
        // including clicks on ids neither branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 305 passed through PxUtils.dip2px, and a dim amount of 0.8 darkens what
        // lies behind the dialog by 80%.
        layoutParams.width = PxUtils.dip2px(305);
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);

        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (resultText != null) {
            ((TextView) findViewById(R.id.result)).setText(resultText);
        }

        this.setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // the back key does not close this dialog
    }

}
