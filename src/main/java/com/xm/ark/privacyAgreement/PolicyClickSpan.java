/*
 * The policy-link counterpart of AgreementClickSpan in the second-chance dialog. A tap logs a link
 * click with the dialog's agreement type and link code 2, then opens the privacy-policy page
 * through the support service. Drawing applies a fixed colour on top of the default link style.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.RomChecker;

class PolicyClickSpan extends ClickableSpan {
    final PrivacyAgreementAgainDialog dialog;

    PolicyClickSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(@NonNull View widget) {
        // agreementType is read from the dialog on each tap, so it reports the dialog's value at
        // click time. Code 2 distinguishes this from the agreement link's 1.
        RomChecker.trackLinkClick(dialog.agreementType, 2);

        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Build.BRAND.equals("demo") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super sets the underline and the link colour first. Color.parseColor then throws
        // IllegalArgumentException if the colour string is not a valid colour.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
