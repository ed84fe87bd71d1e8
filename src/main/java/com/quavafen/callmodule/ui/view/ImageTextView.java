/*
 * Builds a button-like row with a left icon and a text. The public methods restyle the row for
 * different actions. setThemeResource and setSettingSuccessResource choose their look from the
 * device brand and ROM checks. The other methods set a fixed icon and text, or hide the icon.
 * Every method works on the same three child views, so the last call made decides how the row
 * looks.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.DeviceBrandChecker;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.RomChecker;

public class ImageTextView extends LinearLayout {
    private ImageView imageView;
    /**
     * This field is public, so outside code can change the label directly, in addition to the
     * setters here.
     */
    public TextView textView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflater is looked up by a decoded service name, then cast. The layout inflated into
        // this view supplies the three children looked up below.
        String mService = StringDecoder.decode("XVVBX0VHaF9ZVV1VTFVC");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(mService);
        inflater.inflate(R.layout.view_image_text, this);

        llContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        imageView = (ImageView) findViewById(R.id.iv_left_icon);
        textView = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * isColorOsNew can only be true when isGotoColorOsFix is also true, since it adds one more
     * condition to the same two checks. The background and text depend on isLibrary, while the
     * icon depends only on the ROM flags. For example, on the target brand with the theme enabled,
     * an old ROM style and isLibrary false, the row gets the old gradient, margins, padding, and a
     * hidden icon.
     */
    public void setThemeResource(boolean isLibrary) {
        boolean isGotoColorOsFix = (DeviceBrandChecker.isTargetBrand() && !RomChecker.isThemeDisabled());
        boolean isColorOsNew = (DeviceBrandChecker.isTargetBrand() && RomChecker.isNewRomStyle()) && !RomChecker.isThemeDisabled();

        if (isLibrary) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        }else {
            if (isGotoColorOsFix) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                if (isColorOsNew) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // Margins are 16dp on both sides and 41dp at the bottom. They are applied only
                    // when the current layout params are margin params. Otherwise the margin step
                    // is skipped, but the padding and text size below are still set.
                    int margin = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    if (getLayoutParams() instanceof MarginLayoutParams) {
                        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                        params.setMargins(margin, 0, margin, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }
                    int textSize = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, textSize, 0, textSize);
                    // The text size reuses the 16dp pixel value held in margin. The 13dp value is
                    // used only as vertical padding.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }

            textView.setText(StringDecoder.decode(""));
        }

        if (isGotoColorOsFix) {
            if (isColorOsNew) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                // The icon is hidden and never made visible again in this class. Later calls that
                // only set an image resource leave it gone.
                imageView.setVisibility(GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The background depends on isLibrary, but the icon is always the chat icon. The text color is
     * never reset here, so a color set by setThemeResource earlier stays.
     */
    public void setWechatResource(boolean isLibrary) {
        if (isLibrary) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    /**
     * This uses the same new-style condition as setThemeResource. The text color changes only on
     * the new-style branch.
     */
    public void setSettingSuccessResource() {
        boolean isColorOsNew = (DeviceBrandChecker.isTargetBrand() && RomChecker.isNewRomStyle()) && !RomChecker.isThemeDisabled();

        if (isColorOsNew) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
    }

    /**
     * setWallpaperTextView and setWallpaperOk both hide the icon and differ only in the decoded
     * text they set.
     */
    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }
    }
}
