// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served here): makes the
// header of a layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.LayoutProvider;
import unnamed.PullRefreshHeader;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    PullRefreshHeader createRefreshHeader(@NonNull Context context, @NonNull LayoutProvider layout);
}
