/*
 * Base for the onboarding dialogs: it makes the window fill the screen with a transparent
 * background and no dimming, and turns off back-press and outside-touch cancelling.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) :
    BindingDialog<V>(activity) {

    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Each window call is null-safe, so with no window nothing changes. Zero decor padding lets
     * content reach the screen edges.
     */
    override fun setWindowSize() {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0.0f)
    }
}
