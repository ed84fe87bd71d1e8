/*
 * Makes a view clickable again; SingleClickListener posts it once its delay has passed.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

/**
 * 重置点击状态的Runnable类
 */
class ClickableResetRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
