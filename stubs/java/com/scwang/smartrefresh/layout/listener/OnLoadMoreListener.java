// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here): told when the
// user pushes past the end of the content to load more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import unnamed.LayoutProvider;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull LayoutProvider layout);
}
