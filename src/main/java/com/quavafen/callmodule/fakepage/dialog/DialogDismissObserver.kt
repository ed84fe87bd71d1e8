/*
 * Closes the given dialog whenever the observed value changes, whatever the value is, null
 * included.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

/**
 * @desc 收到消息后关闭弹窗
 */
class DialogDismissObserver(private val dialog: BaseFakeVirtualCallTipDialog<*>) :
    Observer<String?> {

    override fun onChanged(value: String?) {
        dialog.dismissAllowingStateLoss()
    }

}
