/*
 * A clickable span for the user-agreement link in the second-chance privacy dialog. A tap records
 * a link click, tagged with the dialog's agreement type and link code 1, and then asks the support
 * service to open the agreement page using the dialog's context. When drawn, the span overrides
 * the text colour.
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

class AgreementClickSpan extends ClickableSpan {
    final  PrivacyAgreementAgainDialog dialog;

    AgreementClickSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(@NonNull View widget) {
        // Link code 1 marks the agreement link. PolicyClickSpan passes 2 for the policy link, so
        // the two codes must stay distinct.
        RomChecker.trackLinkClick(dialog.agreementType, 1);
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Calling super first keeps ClickableSpan's default underline; the setColor below then
        // replaces only the colour.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
