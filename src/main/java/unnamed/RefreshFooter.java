package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 加载更多底部
 */
public interface RefreshFooter extends RefreshStateListener {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull LayoutProvider layout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull LayoutProvider layout, int height, int maxDragHeight);

    /**
     * @return 完成后延时收起的毫秒数
     */
    int onFinish(@NonNull LayoutProvider layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /**
     * 标记是否没有更多数据
     */
    boolean setNoMoreData(boolean noMoreData);
}
