/* Stand-in for DiscreteScrollView 1.5.1 (not served): a RecyclerView that shows one item at a time in its
 * centre, with its neighbours at the sides. A fling or drag snaps to the next item (PagerSnapHelper), taking
 * the item transition time per item; the item transformer is applied to every item as it moves. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layout;
    private final PagerSnapHelper snapHelper;
    private DiscreteScrollItemTransformer transformer;
    private int transitionMillis = 150;
    private int current = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layout = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(layout);
        setClipToPadding(false);
        snapHelper = new PagerSnapHelper() {
            @Override
            protected SmoothScroller createScroller(@NonNull LayoutManager manager) {
                return new ItemScroller();
            }
        };
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(layout);
                    if (centre != null) {
                        current = getChildAdapterPosition(centre);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                applyTransformer();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layout.setOrientation(RecyclerView.HORIZONTAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    @Override
    public void scrollToPosition(int position) {
        current = position;
        super.scrollToPosition(position);
    }

    int currentPosition() {
        return current;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null) {
            // side padding that lets the first and last items stand in the centre too
            int side = Math.max(0, (getWidth() - child.getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                int position = current != NO_POSITION ? current : getChildAdapterPosition(child);
                post(() -> {
                    setPadding(side, getPaddingTop(), side, getPaddingBottom());
                    if (position != NO_POSITION) {
                        scrollToPosition(position);
                    }
                });
            } else if (current == NO_POSITION) {
                View centre = snapHelper.findSnapView(layout);
                current = centre != null ? getChildAdapterPosition(centre) : NO_POSITION;
            }
        }
        applyTransformer();
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = Math.max(1, child.getWidth());
            transformer.transformItem(child, (child.getLeft() + child.getWidth() / 2f - centre) / size);
        }
    }

    private int itemSize() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return Math.max(1, child != null ? child.getWidth() : getWidth());
    }

    /** Scrolls to the snapped item in the item transition time per item crossed. */
    private class ItemScroller extends LinearSmoothScroller {

        ItemScroller() {
            super(DiscreteScrollView.this.getContext());
        }

        @Override
        protected void onTargetFound(@NonNull View target, @NonNull State state, @NonNull Action action) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layout, target);
            if (distance != null) {
                int dx = distance[0];
                action.update(dx, distance[1], calculateTimeForScrolling(Math.abs(dx)), mDecelerateInterpolator);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            return Math.max(1, (int) Math.ceil(transitionMillis * (double) dx / itemSize()));
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return (float) transitionMillis / itemSize();
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {

        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
