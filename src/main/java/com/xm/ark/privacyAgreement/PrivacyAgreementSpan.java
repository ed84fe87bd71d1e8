/*
 * Clickable link span for the agreement text in PrivacyAgreementAgainDialog. A click records
 * action code 1 with the dialog's agreement type, opens the agreement page through
 * ISupportService, and reports the click to the Sensors Data SDK. Its drawing keeps the default
 * link styling but replaces the colour.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.RomChecker;

class PrivacyAgreementSpan extends ClickableSpan {

    final PrivacyAgreementAgainDialog dialog;

    PrivacyAgreementSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // The policy span makes the same call with code 2, so the code identifies which link was
        // tapped.
        RomChecker.recordAction(dialog.agreementType, 1);
        // The dialog's context is used, so the page launch depends on the dialog being attached to
        // a live context.
        ModuleService.getService(ISupportService.class).launchAgreementPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // ClickableSpan's default sets the paint colour to the link colour and turns on underline;
        // only the colour is overridden next, so the underline stays.
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would fail text drawing.
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
