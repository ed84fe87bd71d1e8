package com.quavafen.callmodule.guide.unlock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The unlock page's result line, shown once the count-down is over. */
class UnlockResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun showResult(result: String) {
        text = result
        visibility = View.VISIBLE
    }
}
