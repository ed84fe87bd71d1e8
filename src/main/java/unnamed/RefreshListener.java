/*
 * Callback telling a listener that the given LayoutProvider needs one refresh.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface RefreshListener {
    /**
     * 通知需要刷新一次
     */
    void onRefresh(@NonNull LayoutProvider layoutProvider);
}
