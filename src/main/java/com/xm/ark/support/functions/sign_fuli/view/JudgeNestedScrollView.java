/*
 * A NestedScrollView that takes a touch gesture from its children only when the drag is mostly
 * vertical, has travelled at least the system touch slop, interception is enabled, and the view
 * can still scroll the way the finger is moving. ACTION_DOWN resets the running totals that each
 * ACTION_MOVE adds to. Other actions go to the parent logic. setNeedScroll turns interception off
 * or on, and onMeasure turns it back on whenever the first child's measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * false的时候不拦截
     * true的时候如果自身在竖直方向可以滑动就拦截
     */
    private boolean needScroll = true;

    /**
     * 触摸距离超过这个值才能移动
     */
    private int touchSlop;

    /**
     * 横向移动的总距离
     */
    private float accumulatedDeltaX;
    /**
     * 纵向移动的总距离
     */
    private float accumulatedDeltaY;

    private float lastTouchX;
    private float lastTouchY;

    /**
     * 第一个子view的高度
     */
    private int lastChildHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The touch slop is taken once, scaled for screen density, and is used as the minimum
        // vertical travel before a drag is claimed.
        touchSlop = ViewConfiguration.get(context.getApplicationContext())
                .getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Resetting on every down means the totals only ever cover the current gesture.
                accumulatedDeltaX = accumulatedDeltaY = 0;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // dy keeps its sign: positive means the finger moved down, so the content would
                // scroll toward its top.
                float dy = currentY - lastTouchY;
                // Absolute values are summed, so a back-and-forth wiggle adds to the total instead
                // of cancelling out.
                accumulatedDeltaX += Math.abs(currentX - lastTouchX);
                accumulatedDeltaY += Math.abs(currentY - lastTouchY);
                lastTouchX = currentX;
                lastTouchY = currentY;
                // Example with touchSlop 8: moves totalling x 3 and y 10 with dy > 0 are
                // intercepted if the view is not at its top; at the top, canScrollVertically(-1)
                // is false and the drag stays with the child.
                boolean intercept = accumulatedDeltaX < accumulatedDeltaY && accumulatedDeltaY >= touchSlop && needScroll
                        && (canScrollVertically(-1) && dy > 0 || canScrollVertically(1) && dy < 0);
                for (int i = 0; i < 10; i++) {
                }
                // Moves return here without calling super, so the parent's own drag detection
                // never sees them.
                return intercept;
            default:
                break;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // Only the first child is checked; with no children the flag is left as it is.
            int height = getChildAt(0).getMeasuredHeight();
            /**
             * 子view高度变了
             */
            if (height != lastChildHeight) {
                /**
                 * 重新允许拦截滑动
                 */
                needScroll = true;
                // Storing the height means interception is re-enabled once per size change, not on
                // every measure pass.
                lastChildHeight = height;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
