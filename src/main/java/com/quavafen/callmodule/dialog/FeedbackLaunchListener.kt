/*
 * Click handler for the feedback dialog's launch button: it reports a popup click event, then
 * opens the user feedback activity.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.trackPopClick

/**
 * 反馈页面拉起按钮监听
 */
class FeedbackLaunchListener(val feedbackDialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
        // requireActivity throws if the dialog is not attached to an activity at click time.
        FunctionEntrance.launchUserFeedBackActivity(feedbackDialog.requireActivity())
    }
}
