package com.quavafen.base.ext

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/** Visibility helpers for views; a null view is left alone. */
fun View?.gone() {
    if (this != null && visibility != View.GONE) visibility = View.GONE
}

fun View?.visible() {
    if (this != null && visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun View?.unVisible() {
    if (this != null && visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun View?.show() = visible()

fun View?.hide() = gone()

fun View?.showView() = visible()

fun View?.hideView() = gone()

@JvmName("showOf")
fun show(view: View?) = view.visible()

@JvmName("hideOf")
fun hide(view: View?) = view.gone()

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

fun View.setOnClick(block: () -> Unit) = setOnClickListener { block() }

/** Plays a guide animation from its start, over and over, until [stop]. */
fun LottieAnimationView.anim() {
    repeatCount = -1
    playAnimation()
}

fun LottieAnimationView.stop() = cancelAnimation()

/** Reports a click on a help entry as the app's other page clicks are reported. */
fun View.trackHelpClick() {
    try {
        val properties = JSONObject()
        properties.put("ck_module", StringDecoder.decode(""))
        properties.put("contentid", "")
        properties.put("page", StringDecoder.decode(""))
        properties.put("csource_id", "")
        SensorsDataAPI.sharedInstance().track("app_click", properties)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View?.invisible() = unVisible()
