/*
 * Updates the feedback activity's count label with the text length after each change; the other
 * two callbacks do nothing.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val length = s.length
        // Shows the character count followed by a decoded suffix, e.g. 12 characters give "12"
        // plus that suffix.
        activity.binding.tvCount.text = length.toString() + StringDecoder.decode("AgMECA==")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
