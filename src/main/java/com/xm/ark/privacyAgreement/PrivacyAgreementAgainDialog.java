/*
 * Shows a follow-up privacy dialog that asks the user to confirm a choice, with clickable
 * agreement and policy links. The layout and the target text view both depend on PrivacyManager's
 * getPrivacyDialogStyle2. Style 0 uses the "again" layout and tv_desc, and any other value uses
 * the green layout and tv_detail. showWithCallbacks stores the agree and disagree Runnables and
 * then shows the dialog. The click handlers set up in init read those fields, so the dialog must
 * be shown through that method for the callbacks to fire. agreementType serves as the id in every
 * RomChecker report and decides what disagree does afterwards.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.PrivacyManager;

import unnamed.RomChecker;

public class PrivacyAgreementAgainDialog extends AnimationDialog {
    private Runnable onAgreeAction;
    private Runnable onDisagreeAction;
    /**
     * Passed in by the caller, for example 6 from the back-press dialog. Only the value 2 changes
     * behaviour, and every value is used as the logging id.
     */
    int agreementType;


    public PrivacyAgreementAgainDialog(@NonNull Context context, int agreementType) {
        super(context);
        this.agreementType = agreementType;
    }

    @Override
    protected int getLayoutResource() {
        // getLayoutResource and init query the style separately and must agree, because each
        // layout provides a different description view id.
        if (PrivacyManager.getInstance().getPrivacyDialogStyle2() == 0) {
            int layoutId = R.layout.dialog_privacy_agreement_again_layout;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return layoutId;
        } else {
            int layoutId = R.layout.dialog_privacy_agreement_v_change_green_layout;
            for (int i = 0; i < 10; i++) ;
            return layoutId;
        }
    }

    @Override
    protected void init() {
        setCancelable(false);
        if (PrivacyManager.getInstance().getPrivacyDialogStyle2() == 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            // The text is built as plain text, then a clickable agreement link, plain text, a
            // clickable policy link, and trailing text. The link spans receive this dialog so
            // their click handling can refer to it.
            SpannableStringBuilder spanTxt = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            spanTxt.append(SpanUtils.with(tvDesc)
                    .append(StringDecoder.decode(""))
                    .setClickSpan(new AgreementClickSpan(PrivacyAgreementAgainDialog.this))
                    .create())
                    .append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tvDesc)
                            .append(StringDecoder.decode(""))
                            .setClickSpan(new PrivacyPolicySpan(PrivacyAgreementAgainDialog.this))
                            .create())
                    .append(StringDecoder.decode(""));
            tvDesc.setText(spanTxt);
        } else {
            TextView tvDesc = findViewById(R.id.tv_detail);
            SpannableStringBuilder spanTxt = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            spanTxt.append(SpanUtils.with(tvDesc)
                    .append(StringDecoder.decode(""))
                    .setClickSpan(new PrivacyAgreementSpan(PrivacyAgreementAgainDialog.this))
                    .create())
                    .append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tvDesc)
                            .append(StringDecoder.decode(""))
                            .setClickSpan(new PolicyClickSpan(PrivacyAgreementAgainDialog.this))
                            .create())
                    .append(StringDecoder.decode(""));
            tvDesc.setText(spanTxt);
        }
        TextView disagree = findViewById(R.id.disagree);
        // The disagree label uses the same test that later chooses between a plain dismiss and
        // finishing all activities. With type 2 and a non-empty privacy category, both the label
        // and the action take the softer path.
        if (agreementType == 2 && !TextUtils.isEmpty(SdkBootstrap.getSceneParams().getPrivacyCategory())) {
            disagree.setText(StringDecoder.decode(""));
        } else {
            disagree.setText(StringDecoder.decode(""));
        }
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                RomChecker.logDialogAction(agreementType, 1);

                // The dialog is dismissed before the callback runs. A caller's callback, such as
                // the back-press dialog's, can then close its own dialog without this one still on
                // screen.
                dismissNoAnimation();
                if (onAgreeAction != null) {
                    onAgreeAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");
            }
        });
        disagree.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                RomChecker.logDialogAction(agreementType, 2);

                // The callback runs before the dismiss or finish step, so it still executes before
                // finishAllActivities tears down the activities.
                if (onDisagreeAction != null) {
                    onDisagreeAction.run();
                }
                if (agreementType == 2 && !TextUtils.isEmpty(SdkBootstrap.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    // Any type other than 2, or type 2 with an empty privacy category, closes
                    // every activity in the app instead of only this dialog.
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("code to eat roast chicken");

            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Action code 3 marks the close icon. Neither callback runs here, so the caller is
                // not notified when the dialog is closed this way.
                RomChecker.logDialogAction(agreementType, 3);

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }
        });
    }

    /**
     * Either Runnable may be null, because the handlers check before running them. Shown events
     * are logged under agreementType, the same id used for the click events.
     */
    public void showWithCallbacks(Runnable onAgreeAction, Runnable onDisagreeAction) {
        this.onAgreeAction = onAgreeAction;
        this.onDisagreeAction = onDisagreeAction;
        show();
        RomChecker.logDialogShown(agreementType);
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
