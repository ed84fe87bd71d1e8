/*
 * Preloads the cached videos of the theme entries beside the given position in the view model's
 * theme list.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.VideoCacheManager

internal fun ThemeShowFragment.preloadNeighborVideos(position: Int) {
    // At the last position this check skips the next-item preload.
    if (position + 1 < viewModel.getThemeList().size) {
        VideoCacheManager.preloadUrl(viewModel.getThemeList()[position + 1].videoUrl)
    }
    val s = position;
    if (s - 1 > 0 && s - 1 < viewModel.getThemeList().size) {
        VideoCacheManager.preloadUrl(viewModel.getThemeList()[position - 1].videoUrl)
    }

    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
}
