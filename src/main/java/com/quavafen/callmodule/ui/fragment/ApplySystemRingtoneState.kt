/*
 * Sets the system ringtone from the view model's search keyword, then on the main thread shows
 * success dialog 5 and stores the current theme title.
 */
package com.quavafen.callmodule.ui.fragment

import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RomChecker

internal suspend fun ThemeShowFragment.applySystemRingtoneState() {
    val result = SystemUtil
        .setSystemRingtone(requireContext(), viewModel.searchKeyword)
    // The dialog and the settings write happen on the main dispatcher; a false result shows
    // nothing and saves nothing.
    withContext(Dispatchers.Main) {
        if (result) {
            // Stop when the fragment has nothing to show the dialog on
            if (RomChecker.activityOf(this@applySystemRingtoneState) == null) {
                return@withContext
            }
            setSuccessDialog(5)
            MmkvSettings.putString(StringDecoder.decode(""), viewModel.currentTheme.title)
        }
    }
}
