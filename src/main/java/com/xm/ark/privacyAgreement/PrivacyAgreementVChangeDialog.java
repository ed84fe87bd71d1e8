/*
 * A dialog that cannot be cancelled and reports itself as type 3. init sets a title and fills
 * tv_desc with text ending in one tappable policy link. The close icon is wired to
 * VChangeDismissListener, which is the only way to close the dialog because cancel is disabled.
 * show() adds impression tracking after the dialog appears.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.RomChecker;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // Disabling cancel leaves the close icon wired below as the only exit.
        setCancelable(false);
        TextView tvDetail = findViewById(R.id.tv_desc);
        String title = StringDecoder.decode("");
        String desc = null;
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        if(!TextUtils.isEmpty(desc)) {
            TextView tv_detail = findViewById(R.id.tv_detail);
            tv_detail.setText(Html.fromHtml(desc));
        }
        // The leading text carries no click span, so its builder is not bound to a view; only the
        // link builder below gets tvDetail.
        SpannableStringBuilder ssb = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .create();
        ssb.append(SpanUtils.with(tvDetail)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View view) {
                        // Dialog type 3 with link code 2, following the policy-link code used by
                        // the other dialogs.
                        RomChecker.trackLinkClick(3, 2);
                        ModuleService.getService(ISupportService.class).launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // parseColor throws IllegalArgumentException if the colour string is not a
                        // valid colour.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).create());
        // tvDetail both holds the finished text and is the view the link builder was bound to.
        tvDetail.setText(ssb);

        View closeBtn = findViewById(R.id.iv_close);
        // The listener keeps a reference to this dialog and dismisses it on tap.
        closeBtn.setOnClickListener(new VChangeDismissListener(this));

    }

    @Override
    public void show() {
        super.show();
        // Tracking runs only after super.show() returns, so an impression is recorded only once
        // the show call has gone through.
        RomChecker.trackDialogShow(3);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
