/*
 * Shows the logout hint screen in one of two states read from shared preferences: an in-progress
 * panel when the stored operating flag is true, or a completed panel otherwise, each described
 * with the stored timestamp. A cancel button swaps the in-progress panel for a confirm-cancel
 * panel and back; confirming hands off to LogoutConfirmClickListener. Both exit buttons run
 * doLogout, which resets OperationManager and closes every activity. Texts are replaced when the
 * logout style is InfoClear, and back presses are swallowed, so the screen is left only through
 * its buttons.
 */
package com.xm.ark.adcore.logout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.OperationManager;

import unnamed.TimeFormatter;

public class LogoutHintActivity extends BaseActivity {

    public final static int NO_STATE = 0;

    /**
     * Called by LogoutLauncher before the screen opens; it sets privacy consent in SdkBootstrap to
     * true.
     */
    public static void prepareLogout() {
        SdkBootstrap.setPrivacyConsent(true);
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * onCreate makes either loggingOutView or loggedOutView visible; the cancel buttons then
     * toggle between loggingOutView and cancelConfirmView.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView tvLoggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView tvLoggedOutTitle = findViewById(R.id.tv_logouted_title);
        // InfoClear style replaces the layout's two titles and the cancel description with decoded
        // texts; other styles keep the layout text.
        if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            tvLoggingOutTitle.setText(StringDecoder.decode(""));
            tvLoggedOutTitle.setText(StringDecoder.decode(""));
            TextView tvCancelConfirmDesc = findViewById(R.id.tv_cancel_desc);
            tvCancelConfirmDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(tvCancelConfirmDesc);
        }

        TextViewUtils.setTextMedium(tvLoggingOutTitle);
        TextViewUtils.setTextMedium(tvLoggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            doLogout();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView btnCancelLogout = findViewById(R.id.btn_logouting_cancel);
        if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            btnCancelLogout.setText(StringDecoder.decode(""));

        }
        // Cancel hides the in-progress panel and shows the confirm-cancel panel; btn_cancel_cancel
        // below reverses this.
        btnCancelLogout.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Confirming the cancel withdraws privacy agreement and sends the logout request; the
        // server reply decides whether the activity finishes or a toast appears.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmClickListener(this));
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            doLogout();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // State comes from a named preference file: a boolean operating flag that defaults to
        // false, and a timestamp; the flag alone picks which panel appears.
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        boolean isOperating = sp.getBoolean(StringDecoder.decode("XkRnU1FdaFVWXVJRVA=="), false);
        long operationEffectTs = sp.getLong(StringDecoder.decode("XkRnUUBDW09oUFBaW1VcbENfWlY="));
        if (isOperating) {
            loggingOutView.setVisibility(View.VISIBLE);
            // Description is the timestamp formatted by TimeFormatter between decoded texts,
            // followed by a newline and a line that depends on the logout style.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeFormatter.format(operationEffectTs, StringDecoder.decode("")));
            if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode("")).append("\n")
                        .append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode("")).append("\n")
                        .append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(buffer);
        } else {
            // When not operating, the completed panel is shown instead, with a single-line
            // description built the same way.
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeFormatter.format(operationEffectTs, StringDecoder.decode("")));
            if (SdkBootstrap.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(buffer);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Clears the exit-started flag and calls finishOperation with false, while the success
     * listener passes true, then closes every activity through ActivityUtils.
     */
    private void doLogout() {
        OperationManager.getInstance().setExitStarted(false);
        OperationManager.getInstance().finishOperation(false);
        ActivityUtils.finishAllActivities();
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * super is not called, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
