package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.ui.view.VideoItemView

internal suspend fun ThemeShowFragment.updateVideoTitle() {
    if (viewModel.currentPosition > 0 && layoutManager.findViewByPosition(viewModel.currentPosition) is VideoItemView) {
        val view = layoutManager.findViewByPosition(viewModel.currentPosition) as VideoItemView?
        view?.setClassifyTitle(viewModel.sourceUrl)
    }
}
