/*
 * Passes each file the download flow emits, together with the helper's selected theme, to
 * applyCallShowFile.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class DownVideoCollector(
    private val helper: CallShowSettingHelper,
    private val activity: FragmentActivity
) : FlowCollector<File?> {

    override suspend fun emit(value: File?) {
        val theme = helper.selectedTheme
        CallShowSettingHelper.applyCallShowFile(helper, activity, theme!!, value)
    }
}
