/*
 * Shows a full-height dialog that confirms the call show was set. Its confirm button closes it
 * through a separate click listener that also reports the click to analytics, and a touch outside
 * the dialog closes it too.
 */
package com.xm.yuanqicallshow.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.yuanqicallshow.databinding.BudingDialogSettingSuccessBinding

class BudingSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val initialState = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The base class is typed as plain ViewBinding, so the cast relies on getBinding returning
        // this dialog's own binding class.
        with((binding as BudingDialogSettingSuccessBinding)) {
            confirmButton.setOnClickListener(
                BudingSettingSuccessDialogClickListener(
                    this@BudingSettingSuccessDialog
                )
            )
        }
    }

    override fun getHeightParams(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
    }

    override fun getBinding(inflate: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return BudingDialogSettingSuccessBinding.inflate(inflate)
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }
}
