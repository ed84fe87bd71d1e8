/*
 * Shows a privacy consent dialog that cannot be cancelled, whose two buttons lead to callbacks the
 * caller supplies. showAuthorizeDialog stores the agree and disagree Runnables on a new dialog
 * before showing it, and the click listeners set up in init read those fields at click time.
 * Agreeing opens a second PrivacyAgreementAgainDialog with type 6, and the outcome depends on that
 * dialog's buttons. Disagreeing dismisses this dialog and runs the disagree callback directly.
 * Each show and click is reported to RomChecker under dialog id 5.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.RomChecker;

public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {
    private Runnable onAgreeAction;
    private Runnable onDisagreeAction;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Either callback may be null, since every use checks before running it. The fields are
     * assigned before show so they are in place before any click can happen.
     */
    public static void showAuthorizeDialog(Activity activity, Runnable onAgreeAction, Runnable onDisagreeAction) {
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.onAgreeAction = onAgreeAction;
        dialog.onDisagreeAction = onDisagreeAction;
        dialog.show();
        // Id 5 matches the id passed to logDialogAction in both click handlers, so show and click
        // events for this dialog share one id.
        RomChecker.logDialogShown(5);
        for (int i = 0; i < 10; i++) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    @Override
    protected int getLayoutResource() {
        int layoutId = R.layout.dialog_back_privacy_agreement_authorize_layout;
        for (int i = 0; i < 10; i++) ;
        return layoutId;
    }

    @Override
    protected void init() {
        // Back presses and outside touches cannot close the dialog, so only the two buttons can
        // leave it.
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Action code 1 marks agree and code 2 marks disagree, the same codes the second
                // dialog uses.
                RomChecker.logDialogAction(5, 1);

                // Type 6 is not 2, so the second dialog's disagree button always takes its
                // finishAllActivities branch after running the callback below.
                new PrivacyAgreementAgainDialog(view.getContext(), 6).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is closed only after the user confirms in the second dialog,
                        // so the user stays on it until they make a final choice.
                        dismissNoAnimation();
                        if (onAgreeAction != null) {
                            onAgreeAction.run();
                        }
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is not dismissed here, and the second dialog then finishes
                        // all activities.
                        if (onDisagreeAction != null) {
                            onDisagreeAction.run();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                            System.out.println("i am a java");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        });
        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                RomChecker.logDialogAction(5, 2);

                // Declining here continues with the disagree callback
                dismissNoAnimation();
                if (onDisagreeAction != null) {
                    onDisagreeAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        });
    }
}
