package com.quavafen.callmodule.ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.XXPermissions
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.SpUtils
import unnamed.ActivationPrefs

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    lateinit var videoPlayerView: VideoPlayerView

    override fun onPause() {
        super.onPause()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isVideoRingtoneSupported(requireActivity())) {
                checkSetVideoRingtone(requireActivity()) { success, path ->
                    if (path == null) return@checkSetVideoRingtone
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = path
                    } else if (currentSetVideoRingtone != path) {
                        viewModel.resetVideoRingtone()
                        viewModel.setVideoRingtoneApplied(false)
                        viewModel.videoRingtoneChangedLiveData().postValue(true)
                        currentSetVideoRingtone = path
                    } else {
                        if (viewModel.isVideoRingtoneChangePending()) {
                            viewModel.videoRingtoneChangedLiveData().postValue(false)
                        }
                    }
                    viewModel.setVideoRingtoneChecking(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (VideoRingtoneHelper.isVideoRingtoneSupported(requireContext())) {
            PermissionGroups.requiredPermissions = PermissionGroups.permissionListD
        }
    }

    /**
     * Reads the path of the in-call video ringtone currently set in the theme manager.
     */
    private fun checkSetVideoRingtone(context: Context, block: (success: Boolean, path: String?) -> Unit) {
        try {
            val query = context.contentResolver.query(
                Uri.parse("content://com.android.thememanager.incall"),
                null, null, null, null
            )
            var path = ""
            if (query == null) {
                block(false, null)
            } else {
                query.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val pathColumnIndex = cursor.getColumnIndex("path")
                            path = cursor.getString(pathColumnIndex)
                        } while (cursor.moveToNext())
                    }
                    block(true, path)
                }
            }
            query?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            block(false, null)
        }
    }

    /**
     * 权限已授予时打开权限修复页，否则申请普通权限
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        if (XXPermissions.isGranted(context, PermissionGroups.requiredPermissions)) {
            if (isAuto)
                RomPermissionManager.getInstance().openPermissionFragment(this, 1555, true)
            else {
                RomPermissionManager.getInstance()
                    .openPermissionFragment(this, 100, false)
            }
        } else {
            if (ActivationPrefs.isActivated() && SpUtils.getBoolean(StringDecoder.decode(""), false)) {
                ToastHelper.showShortToast(StringDecoder.decode(""))
                return
            }
            requestNormalPermission {
                if (isAuto)
                    RomPermissionManager.getInstance().openPermissionFragment(this, 1555, true)
                else {
                    RomPermissionManager.getInstance()
                        .openPermissionFragment(this, 100, false)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory : String = ""
        ): ThemeShowFragment {
            val f = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromWallpaper)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putBoolean(StringDecoder.decode(""), isStaticWallpaper)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            f.arguments = args
            return f
        }

        val KEY_VIEW_ITEM_COUNT = "KEY_VIEW_ITEM_COUNT"
        val KEY_VIEW_WALLPAPER_COUNT = "KEY_VIEW_WALLPAPER_COUNT"
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = "KEY_VIEW_ITEM_COUNT_4_PLAQUE"
    }
}
