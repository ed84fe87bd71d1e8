/*
 * Offers to open the system notification settings for this app. The Open button builds a settings
 * intent that differs on API 26+ and on older releases, starts it, and closes the dialog. The
 * Close button only closes the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context ) : BindingDialog<DialogMineNotifyBinding>(context) {

    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnOpen.setOnClickListener {
            val intent = Intent()
            // From API 26 the intent carries only the package name. Older releases also get the
            // app's uid as an extra.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
            } else {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
                intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
            }
            // The new-task flag lets the activity start from a plain Context that may not be an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            for (i in 0 until 10) {}
            dismiss()
        }
    }
}
