/*
 * Inflates one layout that holds three alternative pages, normalLayout, vivoLayout and hwLayout,
 * and shows one at a time. showPage picks one of the first two and resets step; advanceGuide
 * switches to hwLayout, fills it on the first call after a reset, then flips between its two
 * groups on each call. RomToastManager.showThrottled drives it, calling setContent plus showPage
 * for an ordinary message and advanceGuide for its marker message. The step field is the only
 * state kept between calls.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager;

import unnamed.AppInfoUtil;
import unnamed.RomChecker;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private TextView contentText;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsText;
    private TextView appNameText;
    private TextView permissionNameTipsText;
    private TextView permissionNameText;

    private View hwLayout;

    // 0: guide not set up yet, 1: group1 shows next, 2: group2 shows next
    private int step=0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view lets the findViewById calls below reach the inflated children.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentText = (TextView) findViewById(R.id.content);
        logoView = (ImageView) findViewById(R.id.logo);
        logoTipsView = (ImageView) findViewById(R.id.logo_tips);
        appNameTipsText = (TextView) findViewById(R.id.appNameTips);
        appNameText = (TextView) findViewById(R.id.appName);
        permissionNameTipsText = (TextView) findViewById(R.id.permissionNameTips);
        permissionNameText = (TextView) findViewById(R.id.permissionName);

        String appName = AppInfoUtil.getAppName(context, context.getPackageName());
        // The app name is written once here, wrapped in decoded text for the tips line and plain
        // for the name line.
        appNameTipsText.setText(StringDecoder.decode("") +appName+ StringDecoder.decode("") );
        appNameText.setText(appName);

    }

    /**
     * The same drawable goes into both the main logo and the tips logo.
     */
    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    /**
     * The same text fills three views; the tips view wraps it in decoded text.
     */
    public GuideToastView setContent(CharSequence contentText) {
        this.contentText.setText(contentText);
        this.permissionNameTipsText.setText(StringDecoder.decode("") +contentText+ StringDecoder.decode("") );
        permissionNameText.setText(contentText);
        return this;
    }

    /**
     * Resetting step to 0 makes the next advanceGuide fill the hwLayout page again.
     */
    public GuideToastView showPage(boolean isVivo) {
        this.step=0;
        hwLayout.setVisibility(GONE);
        if (isVivo) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }


    /**
     * Trace after showPage: the first call fills the page, shows group1 and sets step 2; the
     * second shows group2 and sets step 1; the third shows group1 again, and so on.
     */
    public GuideToastView advanceGuide(){
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);
        if (step==0){

            String appName = AppInfoUtil.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfoUtil.getAppIcon(getContext(), getContext().getPackageName());


            TextView tipsTv1 = (TextView) findViewById(R.id.tips_tv1);

            String tv1Text = StringDecoder.decode("") + appName + StringDecoder.decode("") ;
            // The text strictly between the first and second markers is coloured with the ROM
            // colour; if either marker is missing the text is set plain.
            int first = tv1Text.indexOf(StringDecoder.decode("") );
            int second = tv1Text.indexOf(StringDecoder.decode("") );
            if (first >= 0 && second >= 0) {
                SpannableString span = new SpannableString(tv1Text);
                span.setSpan(new ForegroundColorSpan(RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType())), first + 1, second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(span);
            } else {
                tipsTv1.setText(tv1Text);
            }


            String tv2Text = StringDecoder.decode("");
            TextView tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
            SpannableString span = new SpannableString(tv2Text);
            // Fixed range 8 to 9 colours a single character; setSpan throws
            // IndexOutOfBoundsException if the decoded text is shorter than 9 characters.
            span.setSpan(new ForegroundColorSpan(RomChecker.getRomColor(RomPermissionManager.getInstance().getRomType())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(span);


            TextView tvAppName = (TextView) findViewById(R.id.tv_app_name);
            ImageView ivAppIcon = (ImageView) findViewById(R.id.iv_app_icon);
            tvAppName.setText(appName);
            ivAppIcon.setImageDrawable(appIcon);

            // Preset states: the first switch off and the other three on, each given four decoded
            // colours.
            Switch btn1 = (Switch) findViewById(R.id.switch_btn_1);
            Switch btn2 = (Switch) findViewById(R.id.switch_btn_2);
            Switch btn3 = (Switch) findViewById(R.id.switch_btn_3);
            Switch btn4 = (Switch) findViewById(R.id.switch_btn_4);
            btn1.setChecked(false);
            btn2.setChecked(true);
            btn3.setChecked(true);
            btn4.setChecked(true);
            btn1.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            btn2.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            btn3.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            btn4.setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));

            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);

            // Set straight to 2, so the next call shows group2.
            step=2;
        }else if (step==1){
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            step=2;
        }else if (step==2){
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            step=1;
        }
        return this;
    }
}
