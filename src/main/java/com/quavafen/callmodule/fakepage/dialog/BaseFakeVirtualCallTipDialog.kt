/*
 * Base for tip dialogs that close on an outside touch and close themselves when a message arrives
 * on MessageBus under a decoded key.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.MessageBus

/**
 * @desc 假页面Dialog基类
 */
abstract class BaseFakeVirtualCallTipDialog<VB: ViewBinding> : BaseFragmentDialog<VB>() {

    companion object {

        const val DEFAULT_FLAG = 0

    }

    override fun isCanceledOnTouchOutsize(): Boolean = true

    override fun initData() {
        // The observation is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed.
        MessageBus.observe(StringDecoder.decode(""), viewLifecycleOwner, DialogDismissObserver(this))
    }

}
