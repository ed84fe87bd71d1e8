package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新头部
 */
public interface PullRefreshHeader extends RefreshStateListener {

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
}
