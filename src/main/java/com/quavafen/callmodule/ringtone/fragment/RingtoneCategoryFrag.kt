package com.quavafen.callmodule.ringtone.fragment

import android.animation.ObjectAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.MessageBus
import unnamed.trackAppActivityDefaults

/**
 * 铃声分类列表界面
 */
@Route(
    path = "/callshow/RingtoneClassifyFragment",
)
class RingtoneCategoryFrag : AbstractFragment<FragmentRingtoneCategoryBinding>() {

    private val ringtoneViewModel by viewModels<RingtoneViewModel>()

    private var rotateAnimator: ObjectAnimator? = null

    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = if (activity != null) {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        } else null
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        model
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneCategoryBinding {
        val viewBinding = FragmentRingtoneCategoryBinding.inflate(inflater)
        for (i in 0 until 10) {
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return viewBinding
    }

    override fun initData() {
        ringtoneViewModel.categoryLiveData.observe(viewLifecycleOwner) { categories ->
            onCategoriesLoaded(categories)
        }
        ringtoneViewModel.loadCategories()

        playingViewModel?.playingState?.observe(viewLifecycleOwner) { state ->
            onPlayingStateChanged(state)
        }

        playingViewModel?.songName?.observe(viewLifecycleOwner) { name ->
            bindTitle(name)
        }

        playingViewModel?.progress?.observe(viewLifecycleOwner) { progress ->
            onProgressChanged(progress)
        }

        MessageBus.observe<Int>(StringDecoder.decode("Q11WV0RcWVNkVkVnTFFEVg=="), viewLifecycleOwner) { loadingState ->
            onLoadingStateChanged(loadingState)
        }
    }

    override fun initView() {
        lifecycle.addObserver(binding.tabView)

        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)

        if (playingViewModel is LifecycleObserver) {
            lifecycle.addObserver(playingViewModel as LifecycleObserver)
        }
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.ivPlayPause.setOnClickListener { onPlayPauseClick(it) }
        binding.ivPlayNext.setOnClickListener { onPlayNextClick(it) }
        binding.ivPrevious.setOnClickListener { onActionClick(it) }
        binding.noopClickView.setOnClickListener { }
        binding.entryButton.setOnClickListener { onFirstCategoryClick(it) }
    }

    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    private var wasPlaying = false

    private fun bindTitle(name: String?) {
        binding.tvSongName.text = name
    }

    private fun onProgressChanged(progress: Float) {
        binding.progressView.setProgress(progress)
    }

    private fun onCategoriesLoaded(categories: List<CategoryBean>) {
        if (categories.isNotEmpty()) {
            val first = categories[0]
            playingViewModel?.setGroupId(first.id)

            // 配置 Adapter 和 Top Tab
            pagerAdapter.setData(categories)
            binding.tabView.bindViewPager(
                binding.viewPager,
                categories,
                DEFAULT_TAB_INDEX
            )
        }
    }

    private fun onPlayingStateChanged(state: PlayingState) {
        if (state.isPlaying) {
            if (state.isPlaying != wasPlaying) {
                trackAppActivityDefaults(
                    StringDecoder.decode(""),
                    pageDesc = StringDecoder.decode("")
                )
                binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
                if (rotateAnimator == null) {
                    rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotate, StringDecoder.decode(""), 0f, 360f).apply {
                        duration = 3000
                        interpolator = LinearInterpolator()
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                    }
                }

                if (rotateAnimator?.isPaused == true) {
                    rotateAnimator?.resume()
                } else {
                    rotateAnimator?.start()
                }
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            }
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            rotateAnimator?.pause()
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        }
        wasPlaying = state.isPlaying
    }

    private fun onLoadingStateChanged(loadingState: Int?) {
        when (loadingState) {
            1 -> {
                binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
                binding.lottieView.setAnimation(StringDecoder.decode("XVtMRFlWGEVSR25XWVxcbEReWEQfXktfXg=="))
                binding.lottieView.visibility = View.VISIBLE
                binding.maskView.visibility = View.VISIBLE

                binding.maskView.setOnClickListener {
                    if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
                }

                binding.lottieView.playAnimation()

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            }

            else -> {
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.lottieView.cancelAnimation()
                    binding.maskView.visibility = View.GONE
                    binding.lottieView.visibility = View.GONE
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            }
        }
    }

    private fun onPlayPauseClick(view: View) {
        val currentlyPlaying = playingViewModel?.playingState?.value?.isPlaying

        if (currentlyPlaying == true) {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                pageDesc = StringDecoder.decode("")
            )
            playingViewModel?.pause2()
        } else if (currentlyPlaying == false) {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                pageDesc = StringDecoder.decode("")
            )
            playingViewModel?.resume2()
        }
    }

    private fun onPlayNextClick(view: View) {
        trackAppActivityDefaults(
            StringDecoder.decode(""),
            pageDesc = StringDecoder.decode("")
        )

        playingViewModel?.playNext()
    }

    private fun onActionClick(view: View) {
        trackAppActivityDefaults(
            StringDecoder.decode(""),
            pageDesc = StringDecoder.decode("")
        )

        playingViewModel?.movePrevious()
    }

    private fun onFirstCategoryClick(view: View?) {
        val categories = pagerAdapter.getData()

        trackAppActivityDefaults(
            StringDecoder.decode(""), StringDecoder.decode(""),
        )

        if (categories.isNotEmpty()) {
            val firstCategory = categories[DEFAULT_TAB_INDEX]
            NotificationPermissionHelper.navigate(
                StringDecoder.decode("HldZXFxAX1lAHHVVUVxJYEdTVFpQWGtfXlR2VUNaR11MSQ=="),
                StringDecoder.decode("") to firstCategory.id,
            )
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotateAnimator?.cancel()

        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
