/*
 * Shows one wallpaper, previews it if it is static, and sets it when the user taps the button. The
 * fields marked @Autowired hold the arguments that come with the route. initView loads the
 * preview. startSetWallpaper then shows the loading view, builds a ThemeData and passes it to
 * WallpaperSettingHelper. The helper's result callback hides the loading view again on the UI
 * thread.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.bumptech.glide.request.transition.Transition
import unnamed.BitmapImageTarget
import kotlin.jvm.JvmField

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Decides whether initView loads a preview and which ThemeData URL fields get sourceUrl.
     */
    @JvmField
    @Autowired
    var isDynamicWallpaper = false

    /**
     * Stored as the ThemeData id in text form, so 42 becomes "42".
     */
    @JvmField
    @Autowired
    var id = 0L

    @JvmField
    @Autowired
    var title = StringDecoder.decode("")
    @JvmField
    @Autowired
    var sourceUrl = StringDecoder.decode("")
    /**
     * Read only for dynamic wallpapers, where it becomes the cover image.
     */
    @JvmField
    @Autowired
    var sourceUrlSmall = StringDecoder.decode("")

    override fun getBinding(layoutInflater: LayoutInflater) = ActivityWallpaperDetailBinding.inflate(layoutInflater)

    override fun initData() {
    }

    /**
     * The helper is built lazily, on the first tap, so its result callback is registered only
     * once. The callback may run off the main thread, so it switches to the UI thread before
     * touching views. The loading view is hidden on success and on failure, but the toast shows
     * only on success.
     */
    private val wallpaperSettingHelper: WallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            this.setResultCallback { isSuccess ->
                ThreadUtils2.runOnUiThread {
                    if (isSuccess) ToastUtils.showLong(StringDecoder.decode(""))
                    NotificationPermissionHelper.gone(binding.loadingView)
                }
            }
        }
    }

    override fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        //开始设置壁纸
        binding.btnSetWallpaper.setOnClickListener {
            startSetWallpaper()
        }

        if (!isDynamicWallpaper) {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            // Only static wallpapers get a bitmap preview. DiskCacheStrategy.RESOURCE caches the
            // decoded image rather than the original download.
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : BitmapImageTarget(binding.ivWallpaper) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                    // Hides the loading view shown just before the load began.
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.ivWallpaper.setImageBitmap(bitmap)
                        binding.loadingView.hideLoading()
                    }
                })
        }
    }

    private fun startSetWallpaper() {
        // The loading view stays visible until the helper's callback hides it.
        binding.loadingView.showLoading(StringDecoder.decode(""))

        wallpaperSettingHelper.requestWallpaperPermissions(
            this, lifecycleScope,
            "",
            createNewThemeData(), isDynamicWallpaper
        )
    }

    /**
     * For a dynamic wallpaper, sourceUrl becomes the video and sourceUrlSmall the cover. For a
     * static one, the full sourceUrl is the cover.
     */
    private fun createNewThemeData(): ThemeData {
        return ThemeData().apply {
            this.id = this@WallpaperDetailActivity.id.toString()
            isTheme = true
            title = this@WallpaperDetailActivity.title
            type = 2
            if (isDynamicWallpaper) {
                videoUrl = sourceUrl
                detailCoverUrl = sourceUrlSmall
            } else {
                detailCoverUrl = sourceUrl
            }
        }
    }
}
