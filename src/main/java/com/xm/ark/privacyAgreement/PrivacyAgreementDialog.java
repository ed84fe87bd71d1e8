/*
 * A first-run privacy consent dialog that cannot be cancelled. Callers pass agree and disagree
 * callbacks through showWithCallbacks, which stores them, shows the dialog and reports the
 * impression. init fills the title and the body; the body comes from buildAgreementText and
 * carries two tappable links. Agree reports the choice, dismisses without animation and hands off
 * to dispatchAgreement. Disagree keeps this dialog open and stacks a second-chance dialog of type
 * 2 on top: accepting there follows the same agree path, while declining runs the disagree
 * callback and dismisses this dialog.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.PrivacyManager;

import java.util.List;

import unnamed.CommerceNetController;
import unnamed.RomChecker;

public class PrivacyAgreementDialog extends AnimationDialog {

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the body text in this order: an intro around the app name; a company sentence, added
     * only when the scene params carry a non-empty company name; an optional stored extra text
     * followed by a newline; then a sentence holding the agreement link and the policy link, both
     * coloured with colorHex.
     */
    private CharSequence buildAgreementText(TextView tvDetail, String colorHex) {
        String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // The default is null, so when nothing is stored TextUtils.isEmpty below skips the extra
        // text and its newline.
        String extra = RomChecker.getStorage(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);

        // This intro has no click spans, so the builder is not bound to a view. Only the two link
        // builders below receive tvDetail.
        SpannableStringBuilder ssb = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode(""))
                .create();
        if (!TextUtils.isEmpty(SdkBootstrap.getSceneParams().getCompanyName())) {
            // The format string receives the app name first and the company name second, so its
            // placeholders must follow that order.
            ssb.append(String.format(StringDecoder.decode(""), appName, SdkBootstrap.getSceneParams().getCompanyName()));
        }

        if (!TextUtils.isEmpty(extra)) {
            ssb.append(extra)
                    .append("\n");
        }

        ssb.append(StringDecoder.decode(""))
                .append(SpanUtils.with(tvDetail)
                        .append(StringDecoder.decode(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                // The first argument 1 is this dialog's type, the same value
                                // passed to trackDialogShow and trackButtonClick. The second
                                // argument 1 marks the agreement link.
                                RomChecker.trackLinkClick(1, 1);
                                ModuleService.getService(ISupportService.class)
                                        .launchAgreementPage(PrivacyAgreementDialog.this.getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Both links take their colour from the caller's colorHex, so init
                                // decides the link style for each layout.
                                ds.setColor(Color.parseColor(colorHex));
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        }).create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(tvDetail)
                        .append(StringDecoder.decode(""))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(@NonNull View view) {
                                // Link code 2 marks the policy link, matching the code used in
                                // PolicyClickSpan.
                                RomChecker.trackLinkClick(1, 2);
                                ModuleService.getService(ISupportService.class)
                                        .launchPolicyPage(PrivacyAgreementDialog.this.getContext());
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor(colorHex));
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        }).create())
                .append(StringDecoder.decode(""));

        ssb.append(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ssb;
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 selects the default layout and any other value selects the green layout. init
        // branches on the same flag and looks up tv_desc only in style 0, so each layout must
        // contain the views its branch finds.
        if (PrivacyManager.getInstance().getPrivacyDialogStyle2() == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return R.layout.dialog_privacy_agreement_green_layout;
        }

    }

    @SuppressLint("")
    @Override
    protected void init() {
        // With cancel disabled, back presses and outside taps cannot close the dialog. The user
        // must go through the agree or disagree path.
        setCancelable(false);
        if (PrivacyManager.getInstance().getPrivacyDialogStyle2() == 0) {
            TextView tvDetail = findViewById(R.id.tv_desc);
            String title = AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(StringDecoder.decode(""));
            TextView tv_detail = findViewById(R.id.tv_detail);
            String colorHex = StringDecoder.decode("");
            // The spans are built against tv_detail, which is the view that displays them.
            tv_detail.setText(buildAgreementText(tv_detail, colorHex));
            // Only style 0 also writes a separate text into tv_desc.
            tvDetail.setText(StringDecoder.decode(""));
        } else {
            String title = AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(StringDecoder.decode(""));
            TextView tv_detail = findViewById(R.id.tv_detail);
            String colorHex = StringDecoder.decode("");
            tv_detail.setText(buildAgreementText(tv_detail, colorHex));
        }

        View agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dialog type 1, button 1 for agree; the disagree button reports 2.
                RomChecker.trackButtonClick(1, 1);
                CommerceNetController.getInstance().postJsonRequest(StringDecoder.decode("")
                        , StringDecoder.decode("")
                        , PrivacyManager.getInstance().getSessionId());

                // The dialog is dismissed before dispatchAgreement, so it is already gone when the
                // agree callback runs or is scheduled.
                dismissNoAnimation();
                dispatchAgreement();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        View disagree = findViewById(R.id.disagree);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                RomChecker.trackButtonClick(1, 2);
                CommerceNetController.getInstance().postJsonRequest(StringDecoder.decode("")
                        , StringDecoder.decode("")
                        , PrivacyManager.getInstance().getSessionId());

                // The second-chance dialog is type 2 and this dialog stays showing beneath it. The
                // first runnable handles acceptance there and the second handles a final refusal.
                new PrivacyAgreementAgainDialog(view.getContext(), 2).showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postJsonRequest(StringDecoder.decode("")
                                , StringDecoder.decode("")
                                , PrivacyManager.getInstance().getSessionId());

                        // Acceptance from the second dialog mirrors the agree button: dismiss
                        // without animation, then the same channel-dependent dispatch.
                        dismissNoAnimation();
                        dispatchAgreement();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        CommerceNetController.getInstance().postJsonRequest(StringDecoder.decode("")
                                , StringDecoder.decode("")
                                , PrivacyManager.getInstance().getSessionId());

                        // disagreeCallback is null when the dialog was shown without
                        // showWithCallbacks, hence the check.
                        if (disagreeCallback != null) {
                            disagreeCallback.run();
                        }
                        // Refusal closes with the animated dismiss, unlike the two accept paths.
                        dismiss();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
    }


    // On some channels the agree callback runs one second later on the UI thread.
    private void dispatchAgreement() {

        boolean delay;
        String channel = SdkBootstrap.getAppChannel();
        String onLineChannel = StringDecoder.decode("");
        // channel must be non-null, since calling equals on null throws NullPointerException.
        if (channel.equals(onLineChannel)) {
            delay = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            // On other channels, the delay applies only when the current channel exactly matches
            // an entry in the configured list, compared case-sensitively. A null list means no
            // delay. For example, channel "a" with the list ["b","a"] gives delay = true.
            List<String> delayChannels = SdkBootstrap.getSceneParams().getPrivacyDelayCallbackChannels();
            String curChannel = SdkBootstrap.getAppChannel();
            boolean find = false;
            if (delayChannels != null) {
                for (String c : delayChannels) {
                    if (c.equals(curChannel)) {
                        find = true;
                        break;
                    }
                }
            }
            delay = find;

        }

        if (delay) {
            // The delayed path posts a CallbackRunner built with this dialog to the UI thread
            // after 1000 ms. The other branch runs agreeCallback at once on the calling thread, or
            // does nothing if it is null.
            ThreadUtils.runInUIThreadDelayed(new CallbackRunner(PrivacyAgreementDialog.this), 1000);
        } else {
            if (agreeCallback != null) {
                agreeCallback.run();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Package-visible and null until showWithCallbacks sets it. dispatchAgreement reads it on the
     * immediate path.
     */
    Runnable agreeCallback;
    private Runnable disagreeCallback;

    /**
     * Both callbacks are stored before show(), so every click path finds them set. After showing,
     * it records an impression for dialog type 1 and posts a request whose second argument is
     * null, unlike the button events.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();

        RomChecker.trackDialogShow(1);

        CommerceNetController.getInstance().postJsonRequest(StringDecoder.decode("")
                , null
                , PrivacyManager.getInstance().getSessionId());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
