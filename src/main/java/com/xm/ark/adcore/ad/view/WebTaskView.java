package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.xm.ark.R;

import unnamed.DayStampHelper;

/**
 * The reading task over a web page: time spent scrolling, tapping and opening pages fills its
 * {@link WebTaskProgressView}; once full, the task is done for the day and the view hides.
 */
public class WebTaskView extends FrameLayout {

    /** Reading time that fills the task. */
    static final long TASK_MILLIS = 30_000L;

    private WebTaskProgressView progressView;
    private long progressMillis;

    public WebTaskView(Context context) {
        super(context);
    }

    public WebTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressView = findViewById(R.id.sdk_web_task_progress);
        progressView.setCompleRunnable(() -> {
            DayStampHelper.saveToday();
            setVisibility(View.GONE);
        });
    }

    public void addProgress(long millis) {
        if (progressView == null || progressMillis >= TASK_MILLIS) {
            return;
        }
        progressMillis = Math.min(TASK_MILLIS, progressMillis + millis);
        progressView.setProgressWithAnim(progressMillis * 100f / TASK_MILLIS);
    }

    /** A new page of the task's site has loaded. */
    public void onPageLoaded() {
        addProgress(1000L);
    }

    public void release() {
        if (progressView != null) {
            progressView.cancelAnimation();
            progressView.setCompleRunnable(null);
        }
    }
}
