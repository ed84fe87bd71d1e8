/*
 * Shows a Lottie animation in an inflated layout and hides it 5000 ms after the view is attached
 * to a window. onFinishInflate binds the animation view and sets its source. onAttachedToWindow
 * starts playback, schedules hideRunnable on the UI thread, and scales the view down once its
 * measured size is known. onDetachedFromWindow cancels playback and unschedules the hide task. The
 * view must be inflated from a layout that contains R.id.lottie_anim_view, because the attach and
 * detach callbacks use animationView.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.PxUtils;

public class ShakeView extends LinearLayout {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Runs on the UI thread 5000 ms after attach. It stops playback and sets the view to GONE, so
     * it no longer takes layout space.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animationView.cancelAnimation();
            setVisibility(GONE);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };
    private LottieAnimationView animationView;

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        StringDecoder.decode("");
        StringDecoder.decode("");
        animationView = findViewById(R.id.lottie_anim_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        animationView.setAnimation(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Measured size is only known after layout, so the check runs in a global layout callback.
        // Removing the listener first makes it run once per attach rather than on every later
        // layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        getMeasuredWidth();
                        StringDecoder.decode("");
                        getMeasuredHeight();
                        int measuredWidth = getMeasuredWidth();
                        int measuredHeight = getMeasuredHeight();
                        int viewWidth = PxUtils.dip2px(270F);
                        int viewHeight = PxUtils.dip2px(130F);
                        // Each dimension is compared with the 270x130 dp design size in pixels. At
                        // density 2 that is 540x260 px, so a 432x260 px measurement gives a scale
                        // of min(0.8, 1.0) = 0.8. The same scale goes on both axes, so the aspect
                        // ratio is kept.
                        if (measuredWidth < viewWidth || measuredHeight < viewHeight) {
                            // Shrink the view when it is smaller than its design size
                            float scale = Math.min(measuredWidth / (float) viewWidth, measuredHeight / (float) viewHeight);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            setScaleX(scale);
                            setScaleY(scale);
                            for (int i = 0; i < 10; i++) {}
                        } else {
                            for (int i = 0; i < 10; i++) {}
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
        // Playback starts at once, before the layout callback runs. The delayed hide pairs with
        // the removal in onDetachedFromWindow.
        animationView.playAnimation();
        ThreadUtils.runInUIThreadDelayed(hideRunnable, 5000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cancelling and unscheduling here keeps hideRunnable from acting on a detached view. A
        // later reattach starts playback and a new 5000 ms timer.
        animationView.cancelAnimation();
        ThreadUtils.removeFromUiThread(hideRunnable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
