/*
 * Shows a tip dialog whose title and message depend on a type code of 1 or 2. The message places
 * the app name between two decoded strings. Type 1 gets the name from AppUtils.getAppName(), and
 * type 2 gets it from AppUtils2 using the activity and its package name. Any other type leaves the
 * layout's text unchanged.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AppUtils2

class DefaultCallTipDialog(type: Int, activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    val type: Int = type
        get() {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }

    /**
     * Used only in the type 2 branch, where it supplies both the context and the package name for
     * the name lookup.
     */
    val activity: Activity = activity
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                // The text is built as a decoded prefix, then the app name, then a decoded suffix.
                binding.tvContent.text =
                    StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }
            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                // This is the same pattern as type 1, but the name is looked up through the
                // activity's own package.
                binding.tvContent.text = StringDecoder.decode("") + AppUtils2.getAppName(
                    activity, activity.packageName
                ) + StringDecoder.decode("")
            }
        }
    }
}
