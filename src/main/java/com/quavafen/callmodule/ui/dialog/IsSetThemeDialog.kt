/*
 * Shows a wrap-content dialog that records a popup-show event when its view is initialised, and
 * records a click event before it closes when the OK button is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.trackPopClick
import unnamed.trackPopShow

class IsSetThemeDialog(context: Context ) : BindingDialog<DialogIsSetThemeBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the window to its content once the base dialog has been created.
        setWrapContent()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        trackPopShow(StringDecoder.decode(""))

        binding.btnOk.setOnClickListener {
            // The click is tracked before dismiss so the event is sent even though the dialog
            // closes right away.
            trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
    }
}
