/*
 * Takes a boolean outcome. On true it applies the given file for the theme on an IO coroutine tied
 * to the activity's lifecycle; on false it reports false through the helper's resultCallback.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.model.ThemeData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SettingCallShowByFileLambda(
    private val activity: FragmentActivity,
    private val helper: CallShowSettingHelper,
    private val theme: ThemeData,
    private val file: File
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // The coroutine is cancelled with the activity's lifecycle, so the apply may not
            // finish if the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                CallShowSettingHelper.applyCallShowFile(helper, activity, theme, file)
            }
        } else {
            helper.resultCallback?.invoke(false)
        }
    }
}
