/*
 * Shows a full-screen tips dialog built from view binding. A close button dismisses it, and a
 * pop-up show event is reported when it is created.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder
import unnamed.trackPopShow

/**
 *
 * @description 权限拒绝提示弹窗
 *
 */
class PermissionDisagreeTipsDialog(context: Context) :
    BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {
    override fun initBinding() {
        // Stores the inflated binding in the inherited binding property, which initView then
        // reads.
        val binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
        this.binding = binding
    }

    override fun initView() {
        // Closing dismisses the dialog and reports the click to Sensors analytics.
        binding.btnClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The show event is reported before the window is made full screen.
        trackPopShow(StringDecoder.decode(""))
        setFullScreen()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
