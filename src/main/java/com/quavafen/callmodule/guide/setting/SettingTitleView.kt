package com.quavafen.callmodule.guide.setting

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A line of the setting page (its title, its progress): it shows a text, and goes back to the first one on reset. */
class SettingTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var firstText: CharSequence? = null

    fun setTitleText(title: String) {
        if (firstText == null) {
            firstText = title
        }
        text = title
    }

    fun reset() {
        firstText?.let { text = it }
    }
}
