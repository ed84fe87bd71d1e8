/*
 * Shows a screen that lists the songs of one category, plays them through a shared playback view
 * model, and lets the user set a song as their ringtone after a rewarded ad. The list arrives from
 * DailySpecialSongViewModel.themes. It fills the adapter and also seeds the playback queue. Taps
 * on rows and on the bottom player controls go to RingtonePlayingViewModel. Its playingState then
 * drives the play icon, the spinning disc animation and the highlighted row. A ringtone setting
 * request shows a blocking Lottie overlay, and the result from
 * RingtoneViewModel.settingStateLiveData hides it again.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.weekName
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils
import unnamed.trackPageShow
import unnamed.trackRingtoneClick
import unnamed.trackViewClick
import java.util.Calendar
import kotlin.LazyThreadSafetyMode

/**
 * categoryId keeps -1 when no value is injected. That -1 is still passed to every data and
 * playback call below.
 */
@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    // 今日上新分类 id
    @Autowired
    @JvmField
    var categoryId = -1

    private val playingViewModel by viewModels<RingtonePlayingViewModel>()  // 音频播放管理

    private val dailySpecialSongViewModel by viewModels<DailySpecialSongViewModel>()    // 今日上新音频管理

    private val ringtoneViewModel by viewModels<RingtoneViewModel>()    // 音频彩铃设置 ViewModel

    private val themeShowAdViewModel by viewModels<ThemeShowAdViewModel>()  // 广告管理

    private var rotateAnimator: ObjectAnimator? = null  // 播放动画

    /**
     * Lazy without synchronization, because it is only touched from UI callbacks and observers on
     * the main thread. Every row action reports a position and its ThemeData. The stop action only
     * pauses.
     */
    private val ringtoneAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            this.setOnItemActionListener { position, action, ringInfo ->
                when (action) {
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM_CLICK -> {
                        trackRingtoneClick(ringInfo.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_BTN_CLICK -> {
                        trackRingtoneClick(ringInfo.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        startPlaying(position, ringInfo)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.STOP_BTN_CLICK -> {
                        stopPlayback()
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.SET_BTN_CLICK -> {
                        trackRingtoneClick(ringInfo.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(position, ringInfo)
                    }
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    override fun initView() {
        // The page view is tracked once per initView call, before any data is loaded.
        AppUtils.setFullScreen(this, true)
        trackPageShow(StringDecoder.decode(""))

        // The playback view model receives this activity's lifecycle events, so it can react to
        // start, stop and destroy on its own.
        lifecycle.addObserver(playingViewModel)

        // Play All always starts from index 0 of whatever the adapter holds. With an empty list,
        // nothing happens.
        binding.btnPlayAll.setOnClickListener {
            val themes = ringtoneAdapter.data
            if (themes.isNotEmpty()) {
                startPlaying(0, themes[0])
            }
        }
        binding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        binding.rvSongs.run {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // Only the last row gets a bottom gap (base_dp_62). Every other row is
                    // explicitly set to zero.
                    if (position == ringtoneAdapter.data.size - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
            adapter = ringtoneAdapter
        }
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            // A retry resets the screen to the loading state and refetches. The result comes back
            // through the themes observer set in initData.
            override fun onRefresh() {
                // 加载请求获取数据
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                dailySpecialSongViewModel.getDataList(categoryId)
            }

        })

        // 切换播放／暂停
        binding.ivPlay.setOnClickListener {
            // When the player has not emitted any state yet, the tap is ignored.
            playingViewModel.playingState.value?.let {
                if (it.isPlaying) {
                    trackViewClick(StringDecoder.decode(""), viewName = StringDecoder.decode(""))
                    playingViewModel.pause2()
                } else {
                    trackViewClick(StringDecoder.decode(""), viewName = StringDecoder.decode(""))
                    playingViewModel.resume2()
                }
            }
        }

        binding.ivNext.setOnClickListener {
            trackViewClick(StringDecoder.decode(""), viewName = StringDecoder.decode(""))
            playingViewModel.playNext()
        }

        binding.ivPrevious.setOnClickListener {
            trackViewClick(StringDecoder.decode(""), viewName = StringDecoder.decode(""))
            playingViewModel.movePrevious()
        }

        binding.ivPlayMode.setOnClickListener {
        }

        // 显示当前日期
        val current = Calendar.getInstance()
        // Single-digit days get a decoded prefix, so day 7 becomes that prefix followed by "7".
        // Days 10 to 31 are shown as they are.
        var day = current.get(Calendar.DAY_OF_MONTH).toString()
        if (day.toInt() < 10) {
            day = StringDecoder.decode("") + day
        }
        binding.tvDay.text = day
        val year = current.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March (2) is shown as 3. The month is not padded, which
        // gives text like "year.3" followed by the weekday on a second line.
        val month = current.get(Calendar.MONTH) + 1
        val week = current.weekName()
        val allDate = "${year}.${month}\n${week}"
        binding.tvDate.text = allDate

    }

    override fun initData() {
        // The loading view is shown before the request, so the observer below can always stop it.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        dailySpecialSongViewModel.themes.observe(this@DailySpecialSongActivity, androidx.lifecycle.Observer { themes ->
            binding.loadingView.stopLoading()
            binding.loadFailView.hide()
            // An empty result counts as a failure and shows the retry view.
            if (themes.isEmpty()) {
                binding.loadFailView.show()
            } else {
                ringtoneAdapter.apply {
                    // addData appends rather than replaces. The playback queue is then rebuilt
                    // from the adapter's full data, starting at index 0.
                    addData(themes.toMutableList())
                    playingViewModel.setGroupId(categoryId)
                    playingViewModel.updateThemes(categoryId, data, 0, true)
                }
            }
        })
        dailySpecialSongViewModel.getDataList(categoryId)
        // Every setting result, success or failure, removes the Lottie overlay that
        // settingRingtone put up.
        ringtoneViewModel.settingStateLiveData.observe(this) { state: RingtoneSettingState ->
            hidePlayingAnimation()
            if (state.isSuccess) {
                // A full rebind lets rows reflect the newly set ringtone.
                ringtoneAdapter.notifyDataSetChanged()
                showSettingSuccessDialog()
            } else {
                // 更新失败
                ToastUtils.showLong(state.message)
            }
        }
        playingViewModel.playingState.observe(this) { state: PlayingState ->
            if (state.isPlaying) {
                // Several emissions can arrive while already playing, for example when the
                // position changes. lastPlaying makes sure the icon, the tracking call and the
                // animation change only on the switch from paused to playing.
                if (state.isPlaying != lastPlaying) {
                    trackViewClick(StringDecoder.decode(""), viewName = StringDecoder.decode(""))
                    binding.ivPlay.setImageResource(R.mipmap.ic_ringtone_playing)
                    initPlayAnim()
                    // A paused animator is resumed so the disc keeps its angle. The first time, it
                    // is started from 0.
                    if (rotateAnimator?.isPaused == true) {
                        rotateAnimator?.resume()
                    } else {
                        rotateAnimator?.start()
                    }
                }
            } else {
                binding.ivPlay.setImageResource(R.mipmap.ic_ringtone_pause)
                rotateAnimator?.pause()
            }
            lastPlaying = state.isPlaying
            // The player can be playing another category's list. In that case, no row here is
            // highlighted. A negative position in this category leaves the rows as they are.
            if (categoryId == state.categoryId) {
                if (state.position >= 0) {
                    // 更新当前分类列表播放的声音的状态
                    ringtoneAdapter.updatePlayingState(state)
                }
            } else {
                // 更新当前分类列表播放的声音的状态
                ringtoneAdapter.resetPlayingState()
            }
        }
        playingViewModel.songName.observe(this) { name: String ->
            binding.tvSongName.text = name
        }
        playingViewModel.progress.observe(this) { progress: Float ->
            binding.progressView.setProgress(progress)
        }
    }

    /**
     * Initialized when the activity is constructed, so it is false before the first playingState
     * emission.
     */
    private var lastPlaying = false

    /**
     * 从当前位置开始播放
     *
     * @param position 当前播放位置
     * @param theme 主题数据
     */
    private fun startPlaying(position: Int, theme: ThemeData) {
        // 注意更新顺序
        (ringtoneAdapter).updatePlayingState(PlayingState(categoryId, true, position))
        // The adapter row is marked playing first. The view model then gets the current list and
        // start position before play is called for the chosen theme.
        val themes = ringtoneAdapter.data
        playingViewModel.updateThemes(categoryId, themes, position)
        playingViewModel.play(categoryId, theme)
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        // Pausing keeps the position, so the ivPlay toggle can resume the same song.
        playingViewModel.pause2()
    }

    /**
     * 隐藏播放动画
     */
    private fun hidePlayingAnimation() {
        // Acts only while the overlay is visible, so repeated calls do nothing.
        if (binding.lottieSetting.visibility == View.VISIBLE) {
            binding.lottieSetting.cancelAnimation()
            binding.settingMask.visibility = View.GONE
            binding.lottieSetting.visibility = View.GONE
        }
    }

    /**
     * 展示设置结果弹窗
     */
    private fun showSettingSuccessDialog() {
        // Closing the success dialog through its callback shows a rewarded ad with empty
        // callbacks.
        SettingSuccessDialog(this, StringDecoder.decode(""), { hasReward: Boolean ->
            themeShowAdViewModel.showRewardAd(this@DailySpecialSongActivity, 0, {}, {})
        }).show()
    }

    /**
     * 设置铃声
     *
     * @param position 当前位置
     * @param themeBean 主题数据
     */
    private fun settingRingtone(position: Int, themeBean: ThemeData) {
        trackViewClick(StringDecoder.decode(""), themeBean.songName, StringDecoder.decode(""))
        binding.lottieSetting.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieSetting.setAnimation(StringDecoder.decode("XVtMRFlWGEVSR25XWVxcbEReWEQfXktfXg=="))
        // The overlay and mask are shown before the ad. The mask's empty click listener takes
        // every tap, so the list underneath can't be used while the ringtone is being set.
        binding.lottieSetting.visibility = View.VISIBLE
        binding.settingMask.visibility = View.VISIBLE
        binding.settingMask.setOnClickListener { }
        binding.lottieSetting.playAnimation()

        // 显示激励视频
        ringtoneViewModel.showRewardAd(this) {
            // 广告关闭后，设置彩铃
            ringtoneViewModel.downloadRingtone(position, themeBean)
        }
    }

    private fun initPlayAnim() {
        // The animator is built once and reused, so later pause and resume calls act on the same
        // instance. Each turn goes linearly from 0 to 360 degrees in 3000 ms and then restarts.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivDisc, StringDecoder.decode(""), 0f, 360f).apply {
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
