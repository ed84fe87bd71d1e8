/*
 * A non-cancelable dialog built on PermissionRetainDialog that reports whether the user chose to
 * open the permission now. The companion show sets the callback and stores the ringtone flag in
 * the arguments before showing. init then reads that flag back, records a show event and may swap
 * the texts. onClick records a click, invokes the callback and dismisses.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.putArguments
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.trackPopClick
import unnamed.trackPopShow

class PermissionRequestAgainDialog(activity: FragmentActivity) : PermissionRetainDialog(activity) {

    /**
     * Read from the fragment arguments through the params delegate; show writes this flag with
     * putArguments before the dialog is shown.
     */
    private val isRingtone: Boolean by params(StringDecoder.decode(""))

    /**
     * Set by show. If the dialog is built directly, this stays null and the buttons only track and
     * dismiss.
     */
    var open: ((isOpenNow: Boolean) -> Unit )? = null

    override fun init(view: View?) {
        super.init(view)
        trackPopShow(StringDecoder.decode(""))
        // In ringtone mode every direct TextView child gets the alternative text
        if (isRingtone && view != null && view is ViewGroup) {
            val childCount = view.childCount
            (0 until childCount).forEach { index ->
                val child = view.getChildAt(index)
                if (child is TextView) {
                    child.text = StringDecoder.decode("")
                }
            }
        }
    }

    override fun onClick(v: Int) {
        when (v) {
            // Both close and give-up report false, and the callback runs before dismiss.
            R.id.close_iv, R.id.giveup -> {
                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(false)
                dismiss()
            }
            R.id.open -> {
                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(true)
                dismiss()
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity, isRingtone: Boolean, open: (isOpenNow: Boolean) -> Unit): PermissionRequestAgainDialog {
            return PermissionRequestAgainDialog(activity).apply {
                this.open = open
                // Back presses and outside taps cannot close it, so the callback is reached only
                // through the buttons in onClick.
                isCancelable = false
                putArguments(StringDecoder.decode("") to isRingtone)
                show(StringDecoder.decode(""))
            }
        }
    }
}
