package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 带淡入缩放动画的对话框：第一次显示时填充布局（{@link #getLayoutResource()}）并初始化（{@link #init()}）
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_DURATION = 200L;

    private boolean initialized;

    public AnimationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    public void show() {
        if (!initialized) {
            initialized = true;
            setContentView(getLayoutResource());
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            init();
        }
        super.show();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            content.setAlpha(0f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        if (content == null || !isShowing()) {
            super.dismiss();
            return;
        }
        content.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIMATION_DURATION)
                .withEndAction(this::dismissNoAnimation).start();
    }

    public void dismissNoAnimation() {
        super.dismiss();
    }
}
