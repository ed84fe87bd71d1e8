/*
 * Shows a non-cancelable permission prompt whose description and confirm action depend on an
 * integer type code passed at construction. The secondary constructors also record a hosting
 * activity or fragment, which the confirm button later uses to start a settings screen for a
 * result. Close notifies the optional listener, dismisses and posts an EventBus event. Confirm
 * either opens a system permission screen for three of the type codes or opens FixToolActivity for
 * every other type.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityLauncher
import com.test.rommatch.util.RomDetector

class PermissionStrongDialog(
    val type: Int,
) : CallShowBaseDialog<DialogPermissionStrongBinding>() {
    /**
     * Host for startActivityForResult; on the EMUI path it is checked before fragment.
     */
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    var optionListener: OptionCLickListener? = null

    companion object {

        /**
         * Type codes compared against `type`; they are `var`, so any reassignment changes which
         * branch each dialog takes.
         */
        var NEW_USER = 0

        var USER_RETURN = 1
        var SING = 2

        //弹出回调（通话秀权限）
        var CALLSHOW = 3

        //弹出回调（壁纸）
        var WALLPAPER = 4

        //弹出回调（铃声）
        var RING = 5

        //弹出回调（铃声权限）
        var RING_PERMISSION = 6

        //弹出回调（全部权限）
        var ALL_PERMISSION = 7

        //弹出回调（开启通知栏）
        var OPEN_NOTIFICATION = 8

        //弹出观看视频
        var WATCH_ADVIDEO = 9

        //弹出视屏来电铃声权限
        var VIDEO_RING_PERMISSION = 10

        //弹出修改系统权限
        var MODIFY_SYSTEM_PERMISSION = 11
    }

    /**
     * With no arguments the dialog behaves as CALLSHOW and has no host activity or fragment.
     */
    constructor() : this(CALLSHOW)

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        fragment = pageFragment
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        activity = pageActivity
    }

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    override fun init(view: View) {
        // Back press and outside taps cannot dismiss it, so only the two buttons close the dialog.
        isCancelable = false
        // Only four codes have their own text; NEW_USER, CALLSHOW and every other value share the
        // else text.
        var descriptions = when (type) {
            WALLPAPER -> {
                StringDecoder.decode("")
            }
            RING -> {
                StringDecoder.decode("")
            }
            RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            VIDEO_RING_PERMISSION -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        binding.descriptionView.text = descriptions

        binding.closeButton.setOnClickListener {
            optionListener?.close()
            dismiss()
            // Event code 36 is posted after the listener runs and after dismiss.
            EventBus.getDefault().post(MessageEvent(36, StringDecoder.decode("")))
        }
        binding.confirmButton.setOnClickListener {
            // For RING_PERMISSION the request code is 1001; for VIDEO_RING_PERMISSION and
            // MODIFY_SYSTEM_PERMISSION it is 1003.
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION ||
                type == MODIFY_SYSTEM_PERMISSION
            ) {
                // 针对一些特定的手机型号做一些处理
                val requestCode = if (type == RING_PERMISSION) 1001 else 1003
                // EMUI on API 23 or later builds the settings intent itself, with this app's
                // package name appended to the URI prefix.
                val isEMUI = RomDetector.isRom("EMUI")
                if (isEMUI && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode(""))
                    val uri = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
                    intent.data = uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // With no host activity or fragment, the dialog is dismissed and the floating
                    // guide is not started.
                    if (activity != null) {
                        activity!!.startActivityForResult(intent, requestCode)
                    } else if (fragment != null) {
                        fragment!!.requireActivity().startActivityForResult(intent, requestCode)
                    } else {
                        dismiss()
                        return@setOnClickListener
                    }
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else {

                    // This path tries fragment before activity and falls back to this dialog as
                    // the fragment, always passing 31.
                    if (fragment != null) {
                        RomPermissionManager.getInstance()
                            .openFragmentPermission(fragment!!, requestCode, 31)
                    } else if (activity != null) {
                        RomPermissionManager.getInstance()
                            .openPermission(activity!!, requestCode, 31)
                    } else {
                        RomPermissionManager.getInstance()
                            .openFragmentPermission(this, requestCode, 31)
                    }
                }
                // Both permission paths end with the dialog dismissed.
                dismiss()
            } else {
                // If the host activity is missing, finishing or destroyed, nothing happens and the
                // dialog stays open.
                if (getActivity() != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    // One Boolean extra, set to false, is passed to FixToolActivity.
                    val params = arrayOf(
                        Pair<String, Any>(StringDecoder.decode(""), false)
                    )
                    ActivityLauncher.startActivityWithExtras(requireActivity(), FixToolActivity::class.java, *params)

                    dismiss()
                }
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Creates the binding whose views init reads.
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Receives only the close button's callback; confirm does not call it.
     */
    interface OptionCLickListener {
        fun close()
    }
}
