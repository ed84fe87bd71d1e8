package com.xm.ark.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * 视频广告播放时浮在广告页上方的提示文字（业务传入的 videoTips）
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sInstance;

    private final Context context;

    private TextView tipView;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sInstance == null) {
            synchronized (VideoAdFloatController.class) {
                if (sInstance == null) {
                    sInstance = new VideoAdFloatController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 在最上层的页面顶部显示提示，没有提示文字时不显示
     */
    public void showTip(String tips) {
        hideTip();
        Activity activity = SdkBootstrap.getTopActivity();
        if (TextUtils.isEmpty(tips) || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        tipView = new TextView(context);
        tipView.setText(tips);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        tipView.setGravity(Gravity.CENTER);
        content.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void hideTip() {
        ViewUtils.removeParent(tipView);
        tipView = null;
    }
}
