/*
 * Shows a small wrap-content loading dialog with a light dim, an optional caption and an optional
 * background behind the spinner. Its lifetime follows its activity. The init method starts the
 * spinner animation. The dismiss method stops the spinner and closes the window only while the
 * activity is still alive.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.view.LoadingView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * If loadingText is empty, the layout's default caption is kept. The showBackground flag decides
 * whether the spinner gets the loading background drawable.
 */
class LoadingDialog(activity: Activity, private val loadingText: String,private val showBackground :Boolean) : AppCompatDialog(activity) {

    /**
     * Assigned only in init, so code that can run before init must check isInitialized first.
     */
    private lateinit var loadingView : LoadingView

    val activity: Activity = activity
        get() {
            for (i in 0 until 10) {}
            return field
        }

    override val layout: Int get() {
        val layout = R.layout.dialog_call_load
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return layout
    }

    override val dialogHeight: Int get() {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val dialogWidth: Int get() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun init(view: View) {
        // A dim amount of 0.2 darkens the screen behind the dialog only slightly.
        window?.setDimAmount(0.2f)

        loadingView = view.findViewById<View>(R.id.loading_view) as LoadingView
        val dialogVideoLoadingTitle = view.findViewById<TextView>(R.id.dialog_video_loading_title)
        if (loadingText.isNotEmpty()) {
            dialogVideoLoadingTitle.text = loadingText
        }
        if (showBackground) {
            loadingView.setBackgroundResource(R.drawable.bg_dialog_loading)
        }
        loadingView.startLoading()
    }

    override fun dismiss() {
        // dismiss can be called before init has assigned the view, so the spinner is stopped only
        // if it exists.
        if (this::loadingView.isInitialized) {
            loadingView.stopLoading()
        }
        // When the owning activity is finishing or destroyed, the window is left alone and only
        // the spinner is stopped.
        if (activity.isDestroyed || activity.isFinishing) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        // Any exception from closing the window is caught and printed, so callers never see
        // dismiss throw.
        try {
            super.dismiss()
        } catch (e : Exception) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            e.printStackTrace()
        }
        for (i in 0 until 10) {}
    }

}
