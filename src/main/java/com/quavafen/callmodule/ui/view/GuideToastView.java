/*
 * Builds a permission-guide toast, with two alternative layouts in one inflated view. The
 * constructor fills in the app name once. The chained setters then fill in the content text, the
 * permission name and the logo. switchToVivo decides which of the two layouts is shown. Views that
 * appear in both layouts, the logo and the names, are set in pairs, so the result looks the same
 * whichever layout is visible.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.AppUtils2;

public class GuideToastView extends FrameLayout{

    private View mNormalLayout;
    private View mVivoLayout;
    private TextView mContentTv;
    private ImageView mLogoIv;
    private ImageView mLogoTipsIv;
    private TextView mAppNameTipsTv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTipsTv;
    private TextView mPermissionNameTv;

    public GuideToastView(@NonNull Context context) {
        // Every constructor delegates to the three-argument one, so inflation and the view lookups
        // happen exactly once.
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the layout directly to this FrameLayout. That is why the
        // findViewById calls below can be made on this view.
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);

        mNormalLayout = findViewById(R.id.normalLayout);
        mVivoLayout = findViewById(R.id.vivoLayout);

        mContentTv = findViewById(R.id.content);
        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);
        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        // The app name is read for this package once, at construction time. It fills both the tips
        // line, which wraps it in decoded text, and the plain name view.
        String appName = AppUtils2.getAppName(context, context.getPackageName());
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    /**
     * Writes the same content into three places: the main text, the decorated permission tip, and
     * the plain permission name. The method returns this, so calls can be chained.
     */
    public GuideToastView setContent(CharSequence content) {
        mContentTv.setText(content);
        mPermissionNameTipsTv.setText( StringDecoder.decode("") + content + StringDecoder.decode(""));
        mPermissionNameTv.setText(content);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
        return this;
    }

    /**
     * This sets only the main content view, rendered from HTML in legacy mode. Unlike setContent,
     * it leaves the permission name views as they were.
     */
    public GuideToastView setHtmlContent(String htmlContent) {
        mContentTv.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    /**
     * Both logo views receive the same image, so the logo matches whichever layout is visible.
     */
    public GuideToastView setLogo(int res) {
        mLogoIv.setImageResource(res);
        mLogoTipsIv.setImageResource(res);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
        return this;
    }

    public GuideToastView setLogo(Drawable logo) {
        mLogoIv.setImageDrawable(logo);
        mLogoTipsIv.setImageDrawable(logo);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");

        }
        return this;
    }

    /**
     * Exactly one of the two layouts is visible after this call. For example, true hides
     * normalLayout and shows vivoLayout, and false does the reverse.
     */
    public GuideToastView switchToVivo(boolean isVivo) {
        if (isVivo) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
        return this;
    }

}
