package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.R;

/**
 * The error page shown when a web page fails to load, with a button that loads it again.
 */
public class CommonErrorView extends FrameLayout {

    private final View refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_web_common_error_view, this, true);
        refreshButton = findViewById(R.id.sdk_web_error_refresh_bt);
    }

    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
