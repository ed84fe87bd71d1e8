/*
 * Sets the classify title of the video item at the current position from the view model's source
 * URL.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView

internal suspend fun ThemeShowFragment.updateVideoTitle() {
    if (currentPosition > 0 && layoutManager.findViewByPosition(currentPosition) is VideoItemView) {
        val view = layoutManager.findViewByPosition(currentPosition) as VideoItemView?
        view?.setClassifyTitle(viewModel.sourceUrl)
    }
}
