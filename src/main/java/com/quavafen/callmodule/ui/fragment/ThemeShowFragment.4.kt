package com.quavafen.callmodule.ui.fragment

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SlideCounter
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.FilePaths
import unnamed.RomChecker
import unnamed.WallpaperSetter
import unnamed.WallpaperUtils
import unnamed.trackAppActivityDefaults

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    // 加载对话框
    private var loadingDialog: LoadingDialog? = null

    // 列表布局管理器
    private lateinit var layoutManager: LinearLayoutManager

    // 列表适配器
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    // 视频播放器
    private lateinit var videoPlayerView: VideoPlayerView


    // 页面大致内容初始化
    private fun initPageContent() {
        if (RomChecker.activityOrNull(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        val cachedThemes = ThemeListViewModel.getCurrentList() ?: return
        if (cachedThemes.isNotEmpty()
            && viewModel.getPageType() != StringDecoder.decode("")
            && viewModel.getPageType() != StringDecoder.decode("")
            && viewModel.getPageType() != FilePaths.getRecommendPageType()
        ) {
            viewModel.getThemeList().addAll(cachedThemes)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getCategoryId()
            )
            binding.recyclerView.scrollToPosition(viewModel.getDefaultPosition())
        } else if (viewModel.getPageType() == StringDecoder.decode("")) {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getCategoryId()
            )
            lazyLoad()
        } else if (viewModel.getPageType() == StringDecoder.decode("")) {
            viewModel.getThemeList().addAll(ThemeListViewModel.getFullList())
            viewModel.setLoadMoreEnabled(false)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getCategoryId()
            )
            binding.recyclerView.scrollToPosition(viewModel.getDefaultPosition())
        } else {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getCategoryId()
            )
        }
        themeDetailsAdapter.setRecommendStyle(viewModel.getPageType() == FilePaths.getRecommendPageType())
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                for (i in 0 until 10) {
                }
            }
        })
        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            initPageContentLambda21(this, adapter, view, position)
        }
        themeDetailsAdapter.setManager(layoutManager)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // 滑动停止后处理新的当前页
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == 0) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (currentState == firstVisiblePosition) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                        return
                    }
                    startVideoTrack(false)
                    currentState = firstVisiblePosition
                    if (firstVisiblePosition < 0 || firstVisiblePosition >= viewModel.getThemeList().size) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    if (viewModel.getThemeList().isNotEmpty()
                        && viewModel.getThemeList()[firstVisiblePosition].isDetailsAd
                    ) {
                        videoPlayerView.reset()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    adViewModel.loadAd(firstVisiblePosition + 1, requireActivity())
                    if (layoutManager.findViewByPosition(firstVisiblePosition) is VideoItemView) {
                        val itemView = layoutManager.findViewByPosition(firstVisiblePosition) as VideoItemView
                        onPageShow(itemView, firstVisiblePosition)
                    }
                    SlideCounter.setCount(SlideCounter.getCount() + 1)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            viewModel.setFromSource(it.getString(StringDecoder.decode(""), ""))
        }
    }

    companion object {

        /**
         * 设置视频壁纸结果
         */
        private fun initObserverLambda6(fragment: ThemeShowFragment, it: Boolean) {
            // 停止动画
            fragment.stopSetShowAnim()
            // 是否设置成功
            if (it) {
                if (fragment.viewModel.isDownloading()) {
                    val picturesFilePath = FilePaths.getPicturesFilePath(fragment.viewModel.getCurrentTheme().title)
                    RomChecker.checkFile(picturesFilePath, 1, ThemeShowFragmentInitObserver51(fragment))
                } else {
                    val videoPath = FilePaths.getOrCreateFilePath(fragment.viewModel.getCurrentTheme().title)
                    val hasMore = fragment.viewModel.hasMore()
                    val callback = ThemeShowFragmentInitObserver52(fragment)
                    WallpaperSetter.saveVideoPath(videoPath, fragment.hostActivity)
                    WallpaperSetter.saveWallpaperOption(hasMore, fragment.hostActivity)
                    if (WallpaperUtils.usePreviewPage(fragment.hostActivity)) {
                        DynamicWallpaperPreviewActivity.start(fragment, 2048, callback)
                    } else {
                        // 跳转系统动态壁纸设置页
                        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                        intent.putExtra(
                            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            ComponentName(fragment.hostActivity, VideoWallpaperService::class.java)
                        )
                        try {
                            fragment.startActivityForResult(intent, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            fragment.hostActivity.setResult(-1)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            MmkvSettings.setFlagC(true)
        }

        /**
         * 处理设置结果
         */
        private fun initObserverLambda7(fragment: ThemeShowFragment, it: Boolean) {
            // 停止动画
            fragment.stopSetShowAnim()
            if (it) {
                fragment.launch(Dispatchers.IO, block = ThemeShowFragmentInitObserver61(fragment, null))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        /**
         * 设置成功
         */
        private fun initObserverLambda9(fragment: ThemeShowFragment, it: Boolean) {
            fragment.stopSetShowAnim()
            trackAppActivityDefaults("")
            if (it) {
                SettingSuccessDialog(fragment.requireActivity(), StringDecoder.decode(""), ThemeShowFragmentInitObserver71(fragment), 7).show()
            }
        }
    }
}
