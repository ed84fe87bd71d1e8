package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.launch
import unnamed.ActivationPrefs
import unnamed.delayMillis
import unnamed.trackAppActivity

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    companion object {
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[ThemeShowViewModel::class.java]
    }
    private val adViewModel by lazy {
        ViewModelProvider(this)[ThemeShowAdViewModel::class.java]
    }
    private var isLoadFloatAd: Boolean = false
    private var isLoadInterstitialAd: Boolean = false
    private lateinit var loadingDialog: LoadingDialog

    private fun checkCallShowPermission() {
        if (isDetached) return
        if (VideoRingtoneHelper.isSupported(requireActivity())) {
            if (PermissionGroups.hasPermission(
                    StringDecoder.decode(""),
                    requireActivity()
                )
            ) {
                requestPermissionHuawei()
            } else {
                if (!ActivationPrefs.isActivated() && !ActivationPrefs.isPrivacyAccepted()) {
                    AlertDialog.Builder(requireActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                        .setPositiveButton(
                            StringDecoder.decode("")
                        ) { dialog, which ->
                            requestNormalPermission()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                            dialog.dismiss()
                            stopSetShowAnim()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .create()
                        .show()
                } else {
                    requestNormalPermission()
                }
            }
        } else {
            if (PermissionHelper.allPermissionsGranted()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser()
            } else {
                RomPermissionManager.getInstance()
                    .openPermissionFragment(this, 100, false)
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }

    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showSceneAd(requireActivity())
            stopSetShowAnim()
        }
    }

    private fun clickSetCallShow() {
        prepareToSet()
        if (!viewModel.isLoading) {
            trackAppActivity(
                StringDecoder.decode(""),
                viewModel.getCurrentTheme().title,
                StringDecoder.decode(""),
                viewModel.sourceUrl
            )
            showSetShowAd(3)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (viewModel.isLoading) {
            showGuide(type)
            return
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            val eventId = StringDecoder.decode("")
            val eventName = StringDecoder.decode("")
            return
        }
        if (type == 1 && MmkvSettings.flagE) {
            val eventId = StringDecoder.decode("")
            val eventName = StringDecoder.decode("")
            return
        }
        showGuide(type)
    }

    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true

        val floatShowCount = SpUtils.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT, floatShowCount)

        val plaqueShowCount = SpUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, plaqueShowCount)

        launch {
            delayMillis(500L)
            isLoadFloatAd = false
        }
    }

    private fun countAndShowInterstitialAd() {
        if (isLoadInterstitialAd) return
        isLoadInterstitialAd = true

        val showCount = SpUtils.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1
        SpUtils.putInt(KEY_VIEW_WALLPAPER_COUNT, showCount)

        launch {
            delayMillis(500L)
            isLoadInterstitialAd = false
        }
    }
}
