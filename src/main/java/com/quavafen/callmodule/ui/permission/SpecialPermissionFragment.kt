package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import callshow.common.util.ext.withArgs

import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

import kotlin.LazyThreadSafetyMode

import unnamed.StringHelper

/**
 * 修改默认拨号 Fragment
 */
class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {

    companion object {
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager,
            isChangeDialer: Boolean,
            result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit,
        ): SpecialPermissionFragment {
            val fragment = SpecialPermissionFragment()
            fragment.result = result
            fragment.withArgs(StringDecoder.decode("") to isChangeDialer)
            manager.beginTransaction().add(fragment, StringDecoder.decode(""))
                .commitAllowingStateLoss()
            return fragment
        }

    }

    var result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    // 从 arguments 中读取是否修改默认拨号
    private val isChangeDialer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        if (isChangeDialer) {

            val intent = Intent()
            val version = RomUtils.getRomInfo().version

            // 注释：华为机型适配
            if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {

                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER

            intent.putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                requireContext().packageName
            )

            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode)
            .append(StringDecoder.decode("")).append(data?.extras).toString()

        result?.invoke(requestCode, resultCode, data)
    }
}
