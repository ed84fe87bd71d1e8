/*
 * Confirmation dialog whose close, cancel and confirm views all share one click listener, which
 * gets the clicked view as its argument. The listener must be set before the dialog is first
 * shown, because initView reads it only once, during onCreate.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.view.View
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(
    context: Context
) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    private var listener: View.OnClickListener? = null

    /** The listener of the close, cancel and confirm buttons. */
    fun setOnClickListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    /**
     * With no listener set, all three views get a null listener and clicks on them do nothing.
     */
    override fun initView() {
        binding.ivClose.setOnClickListener(listener)
        binding.tvCancel.setOnClickListener(listener)
        binding.tvConfirm.setOnClickListener(listener)
    }


}
