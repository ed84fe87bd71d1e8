package com.quavafen.callmodule.guide.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The hint over a guide video while it loads. */
class VideoTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun show(tips: String) {
        text = tips
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
