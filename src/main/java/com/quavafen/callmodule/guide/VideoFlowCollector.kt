/*
 * Passes every file from the theme-video download flow, null included, to
 * SettingCallShowManager.setVideoRingtone with its activity and callback.
 */
package com.quavafen.callmodule.guide

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoFlowCollector(
    private val activity: FragmentActivity,
    private val callback: (success: Boolean) -> Unit
) : FlowCollector<File?> {

    override suspend fun emit(value: File?) {
        SettingCallShowManager.setVideoRingtone(activity, value, callback)
    }

}
