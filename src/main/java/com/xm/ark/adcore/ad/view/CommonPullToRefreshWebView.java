package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import unnamed.LayoutProvider;
import unnamed.RefreshListener;

/**
 * Holds the SDK's {@link ObservableWebView}: pulling down at the top of the page (or
 * {@link #autoRefresh()}) asks its {@link RefreshListener} to refresh, until {@link #finishRefresh()}.
 */
public class CommonPullToRefreshWebView extends FrameLayout implements LayoutProvider {

    private final ObservableWebView webView;
    private RefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new ObservableWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ObservableWebView getRefreshableView() {
        return webView;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
    }

    /** Loading more at the bottom is not offered; kept for the callers that turn it off. */
    public void setEnableLoadMore(boolean enable) {
    }

    public void autoRefresh() {
        if (!refreshing) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshing() {
        finishRefresh();
    }

    public void reset() {
        finishRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && enableRefresh && !refreshing
                && !webView.canScrollVertically(-1) && event.getY() - downY > getHeight() / 6f) {
            autoRefresh();
        }
        return super.onInterceptTouchEvent(event);
    }
}
