/*
 * Shows a view-bound fragment dialog whose only behavior is closing itself from its close button.
 * Callers put it up through newInstance with the FragmentManager they pass in.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

class RuyiSettingSuccessDialog : BaseFragmentDialog<DialogRuyiSettingSuccessBinding>() {

    companion object {
        /**
         * Builds and shows a new instance on every call and returns nothing, so two calls add two
         * dialogs under the same tag.
         */
        fun newInstance(manager: FragmentManager) {
            RuyiSettingSuccessDialog().show(manager, StringDecoder.decode(""))
            if (1L shl 26 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogRuyiSettingSuccessBinding {
        // Inflates with no parent, so the container argument goes unused.
        val binding = DialogRuyiSettingSuccessBinding.inflate(inflate)
        if (1L shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return binding
    }

    override fun initData() {

    }
}
