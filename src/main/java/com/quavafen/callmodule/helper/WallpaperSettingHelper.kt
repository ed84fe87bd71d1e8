/*
 * Downloads a theme's video or cover picture and sets it as the wallpaper, reporting the outcome
 * through an optional Boolean callback. requestWallpaperPermissions stores the theme and the
 * enabled flag, then asks for two permissions through PermissionX. Once both are granted, the file
 * is downloaded on the IO dispatcher to a path derived from the theme title, and the code switches
 * to the main thread to apply it. A video goes through WallpaperApplier, and a picture goes
 * through RomChecker. The stored theme, flag and callback are shared by every step, so a request
 * must come before any later step.
 */
package com.quavafen.callmodule.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.obraren.wallpapersdk.service.WallpaperResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FilePaths
import unnamed.RomChecker
import unnamed.WallpaperApplier

/**
 * 壁纸设置工具类
 */
class WallpaperSettingHelper {

    /**
     * Invoked with false when permissions are denied, the download yields null or setting the
     * picture fails, and with true only when the picture is set.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Picks both what is downloaded (video when true, cover picture when false) and which apply
     * path runs; each request overwrites it.
     */
    private var enabled = false
    /**
     * The later steps dereference this with !!, so it must be set by requestWallpaperPermissions
     * first.
     */
    private var themeData: ThemeData? = null
    private val callShowRepository = CallShowRepository()

    /**
     * Two permission names are kept encoded and decoded once when the helper is constructed.
     */
    private val permissions = listOf(
        StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvdWtjc2V9cHhnY2R8ZXdwdg=="),
        StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWRjfWx1b3ZvYnJhf3V0b2NneGR2dHQ=")
    )

    /**
     * 设置结果回调
     */
    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    /**
     * 请求壁纸权限并下载/设置壁纸
     */
    fun requestWallpaperPermissions(
        activity: FragmentActivity,
        coroutineScope: CoroutineScope,
        wallpaperId: String,
        themeData: ThemeData,
        enabled: Boolean
    ) {
        // Stored in fields because the permission result arrives asynchronously and the later
        // steps read these fields rather than parameters.
        this.themeData = themeData
        this.enabled = enabled
        PermissionMediator(activity)
            .permissions(permissions)
            .request { allGrantedFlag, grantedList, deniedList ->
                if (allGrantedFlag) {
                    downWallpaper(activity, coroutineScope)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    resultCallback?.invoke(false)
                }
            }
    }

    /**
     * 在 IO 线程中处理壁纸（下载视频或图片到设置所用的路径），再回到主线程设置
     */
    private fun downWallpaper(activity: FragmentActivity, coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val theme = themeData!!
            val file = if (enabled) {
                // first() takes only the first value the download flow emits; a null value counts
                // as a failed download.
                callShowRepository.downThemeVideo(theme.videoUrl, FilePaths.getOrCreateFilePath(theme.title)).first()
            } else {
                callShowRepository.downThemeImage(theme.detailCoverUrl, FilePaths.getPicturesFilePath(theme.title)).first()
            }
            // Switches back to the main thread because the toast and the wallpaper calls run
            // there.
            withContext(Dispatchers.Main) {
                if (file == null) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    resultCallback?.invoke(false)
                } else if (enabled) {
                    // The enabled branch applies the downloaded video, and the other branch sets
                    // the downloaded picture.
                    downloadWallpaper(activity)
                } else {
                    setVideoWallpaper(activity)
                }
            }
        }
    }

    /**
     * 应用壁纸
     */
    private fun downloadWallpaper(activity: FragmentActivity) {
        val theme = themeData!!
        // Rebuilds the same path the video was downloaded to, so both FilePaths calls must use the
        // same title.
        WallpaperApplier.applyWallpaper(
            FilePaths.getOrCreateFilePath(theme.title),
            false,
            activity,
            1000,
            ApplyCallback(),
            1
        )
    }

    private fun setVideoWallpaper(activity: FragmentActivity) {
        val theme = themeData!!
        RomChecker.setWallpaper(
            FilePaths.getPicturesFilePath(theme.title),
            1,
            WallpaperResultCallback(activity, this)
        )
    }

    fun getResultCallback(): ((Boolean) -> Unit)? {
        return resultCallback
    }

    private class ApplyCallback :
        WallpaperApplier.ApplyListener {
        /**
         * Hands the activity to the video service, then finishes it with RESULT_OK; resultCallback
         * is not invoked on this path.
         */
        override fun onActionApply(activity: Activity?) {
            VideoWallpaperService.setWallpaper(activity)
            activity!!.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(msg: String?) {
        }
    }

    /**
     * Holds the helper instead of the callback itself, so it reads whatever callback is set when
     * the result arrives.
     */
    private class WallpaperResultCallback(
        private val activity: FragmentActivity,
        private val helper: WallpaperSettingHelper
    ) :
        WallpaperResultListener {
        override fun getContext(): Context = activity

        override fun onSetWallpaperResult(setSuccess: Boolean) {
            if (setSuccess) {
                helper.getResultCallback()?.invoke(true)
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
                helper.getResultCallback()?.invoke(false)
            }
        }
    }
}
