/*
 * Shows a success dialog that the confirm button or a touch outside can close. The button's click
 * goes through a separate listener that dismisses the dialog and reports the click. It sets its
 * own horizontal padding and, unlike the Buding success dialog, does not override the height.
 */
package com.xm.yuanqicallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.yuanqicallshow.R
import com.xm.yuanqicallshow.databinding.YuanqiDialogSettingSuccessBinding

class YuanqiSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {
        const val initialState = 0
    }

    override fun initView(savedInstanceState: Bundle?) {

        with((binding as YuanqiDialogSettingSuccessBinding)) {
            confirmButton.setOnClickListener(
                YuanqiSettingSuccessDialogClickListener(
                    this@YuanqiSettingSuccessDialog
                )
            )
        }
    }

    override fun getPadding(): Rect {
        // The same dimension resource is used for the left and right insets, converted to whole
        // pixels, and top and bottom stay 0, so the content is inset equally from both sides.
        val value = R.dimen.base_dp_49
        return Rect(
            resources.getDimensionPixelOffset(value),
            0,
            resources.getDimensionPixelOffset(value),
            0
        )
    }

    override fun initData() {
    }

    override fun getBinding(inflate: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return YuanqiDialogSettingSuccessBinding.inflate(inflate)
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }
}
