/*
 * Click handler for the feedback dialog's close button: it reports a popup click event, then
 * dismisses the dialog.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.StringDecoder
import unnamed.trackPopClick

/**
 * 反馈页面关闭按钮监听
 */
class FeedbackDismissListener(val feedbackDialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // Dismissing with state loss still works after the host has saved its state.
        feedbackDialog.dismissAllowingStateLoss()
    }
}
