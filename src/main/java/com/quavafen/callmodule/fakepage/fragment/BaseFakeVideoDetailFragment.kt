/*
 * Base fragment for a video theme detail page: it reads a ThemeData from arguments, plays it in a
 * VideoPlayerView, loads its cover with Glide and applies it through CallShowSettingHelper. The
 * player is rebuilt in onViewCreated, attached and started on the first onResume after that,
 * paused and resumed with the fragment, and released in onDestroy. The helper's result callback
 * and ViewModel observation are wired in onViewCreated, so applyTheme only reports back after the
 * view exists. Subclasses supply the views and the UI reactions.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.ImagePlaceholders
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 视频详情fragment基类
 * 封装公共逻辑：播放器、设置、ViewModel观察
 */
abstract class BaseFakeVideoDetailFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_VALUE = 0

        init {
            StringDecoder.decode("")
        }
    }

    // 从Arguments获取视频数据，缺少参数时抛出NullPointerException
    internal val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        // The cast is to non-null ThemeData, so the nullable type only matters to callers; the
        // argument is read once on first access.
        arguments?.get(StringDecoder.decode("RVxdXVV3VkJW")) as ThemeData
    }

    // ViewModel
    internal val viewModel: ThemeShowViewModel by viewModels()

    // 设置Helper
    private var settingHelper: CallShowSettingHelper? = null

    // 视频播放器
    private var videoPlayer: VideoPlayerView? = null

    // 页面是否第一次显示
    private var firstResume = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 初始化设置Helper
        settingHelper = CallShowSettingHelper()
        // The helper is registered as a lifecycle observer before super.onViewCreated, so it
        // receives this fragment's lifecycle events.
        lifecycle.addObserver(settingHelper!!)
        super.onViewCreated(view, savedInstanceState)
        // The callback is posted to the UI thread, so the helper may invoke it from any thread;
        // both branches hide the progress first.
        settingHelper?.resultCallback = { isSuccess ->
            requireActivity().runOnUiThread {
                if (isSuccess) {
                    dismissProgress()
                    showSetSuccess()
                } else {
                    dismissProgress()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        // 初始化视频播放器（视图重建时释放旧的，新播放器在下次 onResume 加入并播放）
        videoPlayer?.release()
        firstResume = true
        videoPlayer = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener(DetailImageRunnable(this@BaseFakeVideoDetailFragment))
            addOnVideoStateListener(VideoStateListener(this@BaseFakeVideoDetailFragment))
        }
        // 设置封面
        getCoverView()?.let { coverView ->
            Glide.with(this)
                .asBitmap()
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(coverView.width, coverView.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80))
                .load(themeData?.detailCoverUrl)
                .into(coverView)
        }

        // 设置数据观察
        viewModel.downloadLiveData.observe(viewLifecycleOwner, BooleanToastObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after view creation, the player is added to the container and
        // started with the theme; later resumes only resume playback. If getPlayerContainer
        // returns null, start still runs on a detached player.
        themeData?.let { data ->
            if (firstResume) {
                firstResume = false
                onThemeLoaded(StringDecoder.decode(""))
                getPlayerContainer()?.addView(videoPlayer)
                videoPlayer?.start(data)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onPause()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, so its resources are freed while the
        // fragment is still valid.
        videoPlayer?.release()
        super.onDestroy()
    }

    /**
     * 应用主题（设置来电秀）
     */
    internal fun applyTheme() {
        // Success or failure of the download arrives through resultCallback; before onViewCreated
        // settingHelper is null and the call does nothing.
        themeData?.let { data ->
            showMessage(StringDecoder.decode(""))
            settingHelper?.downloadAndSetCallShow(requireActivity(), "", data)
        }
    }

    /**
     * 主题加载成功回调
     */
    abstract fun onThemeLoaded(contacterName: String)

    /**
     * 显示设置成功
     */
    abstract fun showSetSuccess()

    /**
     * 显示信息
     */
    abstract fun showMessage(message: String)

    abstract fun onDetailReady()

    abstract fun onVideoUrlSet(url: String)

    abstract fun dismissProgress()

    /**
     * Returning null leaves the player unattached to any view.
     */
    abstract fun getPlayerContainer(): ViewGroup?

    abstract fun getCoverView(): ImageView?

    abstract fun refreshDetail()
}
