package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 状态改变监听器
 */
public interface RefreshStateListener {
    /**
     * 状态改变事件
     * @param layout 布局
     * @param oldState 之前的状态
     * @param newState 最新的状态（当前状态）
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY,RestrictTo.Scope.LIBRARY_GROUP,RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull LayoutProvider layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
