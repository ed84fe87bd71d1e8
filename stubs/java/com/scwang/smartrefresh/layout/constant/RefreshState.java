// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here): the states
// that the stand-in layout passes through and reports to its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
