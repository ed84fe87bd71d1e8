/*
 * A callback that has the view model download the video into the album, using the fragment's
 * activity.
 */
package com.quavafen.callmodule.ui.fragment

internal class RequestPermissionAction(
    private val fragment: ThemeShowFragment
) : Function0<Unit> {
    override fun invoke() {
        requestPermission()
    }

    private fun requestPermission() {
        fragment.viewModel.downloadVideoInAlbum(fragment.requireActivity())
    }
}
