/*
 * Shows a full-height dialog that holds only a loading indicator with a fixed status text while a
 * call show is being set. It has no buttons and loads no data, so the code that shows it must also
 * dismiss it.
 */
package com.xm.yuanqicallshow.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.yuanqicallshow.databinding.BudingDialogSettingBinding

class BudingSettingDialog : BaseFragmentDialog<ViewBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        (binding as BudingDialogSettingBinding).loadingView.showLoading("来电秀设置中")
    }

    override fun getHeightParams(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initData() {
    }

    override fun getBinding(inflate: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return BudingDialogSettingBinding.inflate(inflate)
    }

}
