// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here). It hosts its
// content between a refresh header and a load-more footer: a pull down at the top of the content past
// the header's height starts a refresh, a push up at its end past the footer's height a load; it
// calls the listener, and finishRefresh()/finishLoadMore() close the header or footer after the delay
// that it asks for. Header, footer, kernel and listener types are the project's (package unnamed).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import unnamed.LayoutProvider;
import unnamed.PullRefreshHeader;
import unnamed.RefreshFooter;
import unnamed.RefreshKernel;
import unnamed.RefreshListener;

public class SmartRefreshLayout extends ViewGroup implements LayoutProvider, RefreshKernel {

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private View content;
    private PullRefreshHeader header;
    private RefreshFooter footer;
    private boolean headerInitialized;
    private boolean footerInitialized;
    private RefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private RefreshState state = RefreshState.None;
    /** Offset of the content: above 0 pulled down, below 0 pushed up. */
    private int spinner;
    private boolean dragging;
    private boolean pullingDown;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final int defaultHeight;
    private final Runnable closer = this::close;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeight = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setRefreshHeader(PullRefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        headerInitialized = false;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        footerInitialized = false;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /** A load-more listener turns loading on, unless setEnableLoadMore() said otherwise. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) enableLoadMore = listener != null;
    }

    public <L extends RefreshListener & OnLoadMoreListener> void setOnRefreshLoadMoreListener(L listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByHand = true;
    }

    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    /** Opens the header and refreshes, as if the user had pulled. */
    public void autoRefresh() {
        if (enableRefresh && state == RefreshState.None) startRefresh();
    }

    public void finishRefresh() {
        if (state != RefreshState.Refreshing) return;
        int delay = header != null ? header.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(closer, Math.max(delay, 0));
    }

    public void finishLoadMore() {
        if (state != RefreshState.Loading) return;
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        postDelayed(closer, Math.max(delay, 0));
    }

    public void closeHeaderOrFooter() {
        removeCallbacks(closer);
        close();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullRefreshHeader) header = (PullRefreshHeader) child;
            else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header == null && defaultHeaderCreator != null) {
            setRefreshHeader(defaultHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (footer == null && defaultFooterCreator != null) {
            setRefreshFooter(defaultFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(closer);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.getView().measure(childWidth, childHeight);
        if (footer != null) footer.getView().measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null && !headerInitialized) {
            headerInitialized = true;
            header.onInitialized(this, headerHeight(), maxDrag(headerHeight()));
        }
        if (footer != null && !footerInitialized) {
            footerInitialized = true;
            footer.onInitialized(this, footerHeight(), maxDrag(footerHeight()));
        }
        placeChildren();
    }

    private void placeChildren() {
        int width = getWidth();
        int height = getHeight();
        if (content != null) {
            content.layout(0, spinner, content.getMeasuredWidth(), spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            header.getView().layout(0, spinner - header.getView().getMeasuredHeight(), width, spinner);
        }
        if (footer != null) {
            int top = height + spinner;
            footer.getView().layout(0, top, width, top + footer.getView().getMeasuredHeight());
        }
    }

    private int headerHeight() {
        int height = header != null ? header.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : defaultHeight;
    }

    private int footerHeight() {
        int height = footer != null ? footer.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : defaultHeight;
    }

    private static int maxDrag(int height) {
        return height * 5 / 2;
    }

    private boolean canPullDown() {
        return enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPushUp() {
        return enableLoadMore && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a drag once the finger has moved far enough, vertically, in a direction that can open. */
    private boolean startDrag(MotionEvent event) {
        float dy = event.getY() - downY;
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop
                || Math.abs(dy) <= Math.abs(event.getX() - downX)) {
            return false;
        }
        pullingDown = dy > 0;
        dragging = pullingDown ? canPullDown() : canPushUp();
        if (dragging) downY = event.getY();
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) startDrag(event);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDrag(event)) return true;
                int offset = Math.round((event.getY() - downY) / 2);
                if (pullingDown) {
                    moveSpinner(Math.max(0, Math.min(offset, maxDrag(headerHeight()))), true);
                    if (header != null && header.isSupportHorizontalDrag()) {
                        header.onHorizontalDrag(event.getX() / Math.max(getWidth(), 1), (int) event.getX(), getWidth());
                    }
                } else {
                    moveSpinner(Math.min(0, Math.max(offset, -maxDrag(footerHeight()))), true);
                    if (footer != null && footer.isSupportHorizontalDrag()) {
                        footer.onHorizontalDrag(event.getX() / Math.max(getWidth(), 1), (int) event.getX(), getWidth());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            close();
        }
    }

    private void startRefresh() {
        int height = headerHeight();
        setState(RefreshState.Refreshing);
        moveSpinner(height, false);
        if (header != null) {
            header.onReleased(this, height, maxDrag(height));
            header.onStartAnimator(this, height, maxDrag(height));
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        int height = footerHeight();
        setState(RefreshState.Loading);
        moveSpinner(-height, false);
        if (footer != null) {
            footer.onReleased(this, height, maxDrag(height));
            footer.onStartAnimator(this, height, maxDrag(height));
        }
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void close() {
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        if (offset >= 0 && header != null) {
            int height = headerHeight();
            header.onMoving(isDragging, offset / (float) height, offset, height, maxDrag(height));
        }
        if (offset <= 0 && footer != null) {
            int height = footerHeight();
            footer.onMoving(isDragging, -offset / (float) height, -offset, height, maxDrag(height));
        }
        if (isDragging) {
            if (offset > 0) {
                setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (offset < 0) {
                setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        placeChildren();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) return;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
        if (footer != null) footer.onStateChanged(this, oldState, newState);
    }
}
