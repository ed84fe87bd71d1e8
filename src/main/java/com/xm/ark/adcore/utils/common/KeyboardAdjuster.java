/*
 * Keeps the activity's content child sized to the part of the window left visible when the soft
 * keyboard opens or closes. The constructor attaches a global layout listener to that child. On
 * each layout pass the listener runs adjustLayout, which compares the visible window height with
 * the last recorded one and resizes the child only when it changed. release detaches the listener
 * so no further adjustments run.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

/**
 * 类描述：当软键盘弹出与缩回后，用于调整内容布局高度
 */
public class KeyboardAdjuster {
    /** 上一次记录的可见高度 */
    private int lastVisibleHeight;
    /** 顶级视图 */
    private final FrameLayout content;
    /** 子布局的布局参数 */
    private FrameLayout.LayoutParams contentParams;
    /** 子布局 */
    private View contentChild;
    /** 键盘变化监听 */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The activity's content view must already be set: the child at index 0 must exist and carry
     * FrameLayout.LayoutParams, otherwise the lookup or the casts fail.
     */
    public KeyboardAdjuster(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayout();
                if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The params object is kept and changed in place by adjustLayout, and requestLayout then
        // applies the new height.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    /**
     * 当键盘弹出隐藏的时候会 调用此方法
     */
    private void adjustLayout() {
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // The visible height is taken from the window's visible frame, which shrinks when the
        // keyboard covers part of the window.
        int usableHeightNow = r.bottom - r.top;

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        // lastVisibleHeight starts at 0, so the first layout pass always adjusts. After that, this
        // check stops the layout pass triggered by requestLayout from resizing again when nothing
        // changed.
        if (usableHeightNow != lastVisibleHeight) {
            int usableHeightSansKeyboard = content.getMeasuredHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the content height is treated as the keyboard
            // showing. With content 2000 px and visible 1200 px, the difference 800 exceeds 500,
            // so the height becomes 1200 plus the status bar height. A smaller drop restores the
            // full content height.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                contentParams.height = usableHeightSansKeyboard - heightDifference + StatusBarUtil.getStatusBarHeight(content.getResources());
            } else {
                contentParams.height = usableHeightSansKeyboard;
            }
            contentChild.requestLayout();
            lastVisibleHeight = usableHeightNow;
        }
        if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Setting the listener to null makes any later call to release skip the removal.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
    }
}
