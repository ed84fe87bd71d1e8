package com.quavafen.base.ext.live

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Shows each value of [live] in this text view while the view is attached to a window. */
fun TextView.bindLive(live: LiveData<String>) {
    val observer = Observer<String> { text = it }
    val bind = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = live.observeForever(observer)
        override fun onViewDetachedFromWindow(v: View) = live.removeObserver(observer)
    }
    addOnAttachStateChangeListener(bind)
    if (isAttachedToWindow) live.observeForever(observer)
}
