// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here): makes the
// footer of a layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.LayoutProvider;
import unnamed.RefreshFooter;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull LayoutProvider layout);
}
