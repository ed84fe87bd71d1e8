/*
 * Observes the unlock flag. Each true value opens a new success dialog whose button runs
 * UnlockFinishCallback for the activity, and false values are ignored.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callshow.StringDecoder

class UnlockDialogObserver(private val activity: NewUserUnlockActivity): Observer<Boolean> {
    override fun onChanged(isUnlocked: Boolean) {
        if (isUnlocked) {
            val dialog = UnlockSuccessDialog()
            dialog.unlockCallback = UnlockFinishCallback(activity)
            dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
        }
    }
}
