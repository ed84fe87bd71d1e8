/*
 * A no-argument callback that mutes the fragment's video player view when invoked.
 */
package com.quavafen.callmodule.ui.fragment

internal class MuteVideoAction(
    private val fragment: ThemeShowFragment
) : Function0<Unit> {
    override fun invoke() {
        setMuted()
    }

    private fun setMuted() {
        fragment.videoPlayerView.setIsMute(true)
    }
}
