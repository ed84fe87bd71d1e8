package unnamed;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 同时监听刷新和加载更多
 */
public abstract class RefreshLoadMoreListener implements RefreshListener, OnLoadMoreListener {
}
