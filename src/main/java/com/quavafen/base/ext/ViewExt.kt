package com.quavafen.base.ext

import android.view.View
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.airbnb.lottie.LottieAnimationView
import com.quavafen.callshow.StringDecoder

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
fun View.trackHelpClick() = NotificationPermissionHelper.trackEnter(StringDecoder.decode(""), StringDecoder.decode(""), "")

fun View?.invisible() = unVisible()
