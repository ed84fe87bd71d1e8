package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.SupportAuthorDialog
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import unnamed.attachedActivity
import unnamed.trackAppActivity

class ThemeShowFragment: SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var loadingDialog: LoadingDialog

    /**
     * 支持作者按钮点击
     */
    private fun showSupportAuthorDialog(onSupport: () -> Unit) {
        val fragmentActivity = activity ?: return
        SupportAuthorDialog(fragmentActivity, onSupport).show()
    }

    /**
     * 设置来电秀按钮点击
     */
    private fun onSetCallShowClick(view: ImageTextView) {
        viewModel.updateSettingType(3)
        if (view.textView.text == StringDecoder.decode("")) {
            clickSetCallShow()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * 将当前可见的主题设为当前主题
     */
    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in viewModel.themeList.indices) {
            viewModel.currentTheme = viewModel.themeList[position]
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * 设置铃声以及来电秀的前置工作
     * 检测当前设置是否存在，存在则提示删除，否则不提示直接进入下一步
     */
    private fun preSetRing() {
        launch {
            val currentTheme = viewModel.getSettingThemeData()
            if (currentTheme != null) {
                val dialog = ClearCallShowDialog(requireContext())
                val dialogBinding = dialog.showAndGetBinding() as DialogClearCallshowBinding
                dialogBinding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    ThemeDao.remove(currentTheme)
                    stopSetShowAnim()
                    //设置铃声
                    setRing()
                }

                dialogBinding.btnCancel.setOnClickListener {
                    dialog.dismiss()

                    setRing()
                }
            } else {
                setRing()
            }
        }

    }

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    private fun registerLauncher() {
        // 注册 ActivityResultLauncher
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == FragmentActivity.RESULT_OK) {
                    adViewModel.showPopupAd(requireActivity())
                }
            }
    }

    /**
     * 申请通用权限
     */
    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        PermissionHelper.PermissionRequest.replacePendingPermissions(PermissionGroups.ALL_PERMISSIONS)
        PermissionHelper.PermissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
            override fun denied() {
                if (attachedActivity == null) return
                hasDeniedPermission = true
                SpUtils.putBoolean(StringDecoder.decode(""), true)
                //停止设置动画
                stopSetShowAnim()
                //1. 弹出弹窗提示
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                val dialogBinding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                dialogBinding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                //2. 上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )

                block?.invoke()
            }

            override fun forceDenied() {
                if (attachedActivity == null) return
                Toast.makeText(
                    requireActivity(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG
                ).show()
                //上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )
            }

            override fun grated() {
                //上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )

                block?.invoke()
            }
        })
        PermissionHelper.PermissionRequest.request(requireActivity())
        //上报
        ThemeShowViewModel.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.currentTheme.id
        )
    }

    /**
     * 华为机型申请无障碍权限
     */
    private fun requestPermissionHuawei() {
        if (RomUtils.isXiaomi() || AccessibilityPermissionChecker.isEnabled(requireContext())) {
            setCallShow()
        } else {
            val intent = Intent(StringDecoder.decode("")).apply {
                data = Uri.parse(StringDecoder.decode("") + Utils.getApp().getPackageName())
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivityForResult(intent, 1003)
            // 弹出引导对话框
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置来电秀
     */
    private fun setCallShow() {
        startSetShowAnim(3)
        //开始下载
        viewModel.downloadVideo(requireContext())
    }
}
