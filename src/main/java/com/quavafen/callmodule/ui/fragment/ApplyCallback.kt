/*
 * Reacts to the wallpaper applier's apply action by starting the video wallpaper service, then
 * closing the activity.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.WallpaperApplier.ApplyListener

class ApplyCallback(
    private val fragment: ThemeShowFragment
) : ApplyListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.startWallpaper(fragment.requireContext())
        // Set before finish so the caller gets OK.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onError(msg: String?) {
    }
}
