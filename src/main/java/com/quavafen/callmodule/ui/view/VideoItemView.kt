/*
 * Shows one call-theme video as a full-screen list item, with overlay controls for mute, pause and
 * like, and a preview mode that imitates an incoming-call screen. The host passes in the theme
 * with setData, the shared player with setPlayerView and the list adapter with setVideoAdapter;
 * setData also starts banner and plaque ad loads, each gated by a stored view counter and a stored
 * threshold. Preview and mute flags live in the companion object, so they apply to every item at
 * once, which is why toggling preview asks the adapter to rebind the other rows. Player callbacks
 * carry a position and are acted on only when it equals this item's currentIndex.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import callshow.common.function.permission.notification.NotificationPermissionHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivationPrefs
import unnamed.FilePaths
import unnamed.RomChecker
import unnamed.trackPageClick

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    /**
     * Shared by all instances, so a change made from one item is seen by every other item;
     * duration is written by the listener when this item's video starts rendering.
     */
    companion object {
        var isPreview = false
        var isMute = false
        var isPlayerNoVisible = false
        var duration = 0L
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Built on first use: moves the slide hint 100 px up over 200 ms, then reverses and repeats
     * without end, so it keeps bouncing until cancelAnimation runs.
     */
    private val animation: TranslateAnimation by lazy {
        TranslateAnimation(
            0f, 0f, 0f, -100f
        ).apply {
            this.interpolator = AccelerateInterpolator()
            this.duration = 200L
            this.repeatCount = Animation.INFINITE
            this.repeatMode = Animation.REVERSE
        }
    }
    /**
     * Set only by setPlayerView; the click handlers check isInitialized before using it, but
     * removeStateListener does not.
     */
    private lateinit var playerView: VideoPlayerView
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null
    private var isClickLike = false
    private var isClickPause = false
    private var isRecommendStyle = false
    /**
     * Display-only like count, picked at random in init and changed by taps; it is not read from
     * or written to the theme data.
     */
    private var currentLike = 0
    private var isFromTab = false

    private var currentIndex = 0
    private var homeName = StringDecoder.decode("")
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private val viewScope = CoroutineScope(Dispatchers.Main)
    private var classifyTitle = ""
    private lateinit var data: ThemeData

    /**
     * Returns null instead of throwing when setData has not run yet.
     */
    fun getData(): ThemeData? = if (this::data.isInitialized) data else null

    /**
     * Both steps are used: cancel stops the animation object and clearAnimation detaches it from
     * the view.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.previewSlideView.clearAnimation()
    }

    /**
     * The icon follows data.isLike as read after ThemeDao.addLike returns, and the like animation
     * plays only when that value is true.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.view_video_item_like)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor,
                        0,
                        0
                    )
                if (data.isLike) {
                    //点赞
                    playLikeAnim()
                }
            }
        }
    }

    /**
     * Does nothing if the cover is already hidden; otherwise it becomes INVISIBLE 200 ms after the
     * call.
     */
    fun hideCoverImg() {
        if (binding.viewVideoItemCover.visibility == View.VISIBLE) {
            binding.viewVideoItemCover.postDelayed({
                binding.viewVideoItemCover.visibility = View.INVISIBLE
            }, 200)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_theme_detail

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        // Making the video parent clickable and focusable lets it take touches itself.
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            this.isClickable = true
            this.isFocusable = true
        }
        binding.let {
            it.previewButton.setOnClickListener {
                setShowPreview()
            }
            it.viewVideoItemBack.setOnClickListener {
                //back
            }
            it.viewVideoItemVoiceSwitch.setOnClickListener {
                //mute
                trackPageClick(
                    name = StringDecoder.decode(""), klass = StringDecoder.decode("")
                )
                if (!this::playerView.isInitialized) return@setOnClickListener
                // isMute is the shared companion flag, so this flips mute for every item; the icon
                // and the player are then brought in line with it.
                isMute = !isMute
                setMuteIcon()
                playerView.setIsMute(isMute)
            }
            it.playPauseView.setOnClickListener {
                //play
                isClickPause = !isClickPause
                if (!this::playerView.isInitialized) return@setOnClickListener
                if (isClickPause) {
                    playerView.pause(true)
                } else {
                    playerView.onResume(true)
                }
            }
        }

        // On the target ROM the set button is replaced by a tip view.
        if (RomChecker.isTargetRom()) {
            binding.setShowLayout.visibility = GONE
            binding.romTipView.visibility = VISIBLE
        }

        binding.viewVideoItemVoiceSwitch.visibility = VISIBLE
        binding.previewButton.visibility = VISIBLE
        // The set button is hidden in review mode or on the target ROM, and shown otherwise.
        binding.setShowLayout.visibility = if (ActivationPrefs.isReviewMode() || RomChecker.isTargetRom()) GONE else VISIBLE
        binding.topLayout.visibility = if (isFromTab) GONE else VISIBLE
        // Random start count between 938 and 98755, both ends included.
        currentLike = (938..98755).random()
        binding.viewVideoItemLike.text = "$currentLike"
        binding.viewVideoItemLike.setOnClickListener {
            // Taps alternate between adding and removing one like: 1000 becomes 1001 on the first
            // tap and 1000 again on the second.
            if (isClickLike) currentLike-- else currentLike++
            isClickLike = !isClickLike
            clickLike()
            binding.viewVideoItemLike.text = "$currentLike"
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Inflated without a parent and without attaching, so the binding root has no layout
        // parent at this point.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * The container is cleared and hidden first, so no earlier ad stays on screen when this call
     * returns early.
     */
    fun loadAd() {
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = GONE
        if (ActivationPrefs.isReviewMode() || ActivationPrefs.isAdClosed()) return
        val activity = context as? Activity ?: return
        // The ad loads only once the stored view count reaches the threshold, whose default is 6:
        // a count of 5 returns here, while a count of 6 goes on and resets the count to 0.
        val num = SpUtils.getInt(
            StringDecoder.decode("VVFMUVlfaFBSVlVrWVRvXUJb"), 6
        )
        val count = SpUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        if (count < num) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")

        // The counter is reset before loading, so the next banner needs another full run of
        // counted views.
        SpUtils.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)

        // Created once and reused on later setData calls; the banner renders into adContainer
        // through the VideoFlowAdStyle factory.
        mAdWorker = mAdWorker ?: AdWorker(
            activity, SceneAdRequest(StringDecoder.decode("")), AdWorkerParams().apply {
                this.setBannerContainer(binding.adContainer)
                this.setCusStyleRenderFactory { adPages, context, adContainerView, adStyleConfig ->
                    VideoFlowAdStyle(context, adContainerView)
                }
            }, object : AdListenerAdapter() {
                // Skipped if the activity is already destroyed; the container is made visible just
                // before show.
                override fun onAdLoaded() {
                    if (activity.isDestroyed) return
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    binding.adContainer.visibility = VISIBLE
                    mAdWorker?.show(activity)
                }

                override fun onAdFailed(p0: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdShowed() {
                }

            }
        )
        mAdWorker!!.load()
    }

    /**
     * Uses the same gating as loadAd, but with its own counter and a default threshold of 3; no
     * container is set, so display is left to the ad worker.
     */
    private fun loadPlaqueAd() {
        if (ActivationPrefs.isReviewMode() || ActivationPrefs.isAdClosed()) return
        val activity = context as? Activity ?: return
        val num = SpUtils.getInt(
            StringDecoder.decode("VVFMUVlfaEZbUkBBXW9RV2hYQl4="), 3
        )
        val count = SpUtils.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        if (count < num) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")

        SpUtils.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)

        // Created once and reused, like mAdWorker.
        mPlaqueAdWorker = mPlaqueAdWorker ?: AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams(),
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    if (activity.isDestroyed) return
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    mPlaqueAdWorker?.show(activity)
                }

                override fun onAdFailed(p0: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowed() {
                }

                override fun onAdShowFailed() {
                }
            }
        )
        mPlaqueAdWorker!!.load()
    }

    /**
     * Added to the shared player in setPlayerView; because many items listen to one player, each
     * event is matched against currentIndex before it is handled.
     */
    private val mOnVideoStateListener = object : VideoPlayerView.OnVideoStateListener {
        override fun onUserResume() {
        }

        override fun onUserPause() {
        }

        override fun onBufferingStart(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.startLoading()
            }
        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.stopLoading()
            }
        }

        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                duration = playerView.duration
                // The cover is hidden once this item's video begins rendering frames.
                NotificationPermissionHelper.hideView(binding.viewVideoItemCover)
            }
        }
    }

    /**
     * Clearing listeners and cancelling first keeps repeated likes from stacking end listeners;
     * the view is hidden again when the animation ends.
     */
    private fun playLikeAnim() {
        binding.likeAnimView.removeAllAnimatorListeners()
        binding.likeAnimView.cancelAnimation()
        binding.likeAnimView.setAnimation(StringDecoder.decode("XVtMRFlWGEBeV1RbZ1xZWFIYXUBeWg=="))
        binding.likeAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimView.visibility = VISIBLE
        binding.likeAnimView.playAnimation()
        binding.likeAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimView.visibility = GONE
            }
        })
    }

    /**
     * Rebinds the rows above and below the current one so they pick up the shared preview flag,
     * and leaves the current row alone; with currentIndex 2, the top range covers rows 0 and 1.
     */
    private fun refreshListView() {
        val count = themeDetailsAdapter.itemCount
        val topCount = currentIndex - 0
        if (topCount > 0) themeDetailsAdapter.notifyItemRangeChanged(0, topCount)
        val bottomCount = count - (currentIndex + 1) + 1
        if (bottomCount > 0) themeDetailsAdapter.notifyItemRangeChanged(currentIndex + 1, bottomCount)
    }

    private fun setPreviewState() {
        // Returns early when preview is off and infoLayout is already VISIBLE, so repeated calls
        // in that state change nothing.
        if (binding.infoLayout.visibility == (if (isPreview) GONE else VISIBLE)) return
        // Preview hides the overlays (ad, title, mute, like, info) and shows the call-screen parts
        // (avatar, name, answer, hangup, slide hint).
        binding.adContainer.visibility = if (isPreview) GONE else VISIBLE
        binding.titleView.visibility = if (isPreview) GONE else VISIBLE
        if (!isFromTab) binding.topLayout.visibility = if (isPreview) GONE else VISIBLE
        binding.viewVideoItemVoiceSwitch.visibility = if (isPreview) GONE else VISIBLE
        binding.viewVideoItemLike.visibility = if (isPreview) GONE else VISIBLE
        binding.infoLayout.visibility = if (isPreview) INVISIBLE else VISIBLE
        // The ROM tip appears only outside preview and only on the target ROM.
        binding.romTipView.visibility = if (isPreview || !RomChecker.isTargetRom()) GONE else VISIBLE
        binding.previewAvatarView.visibility = if (isPreview) VISIBLE else GONE
        binding.previewNameView.visibility = if (isPreview) VISIBLE else GONE
        binding.viewVideoItemAnswer.visibility = if (isPreview) VISIBLE else GONE
        binding.viewVideoItemHangup.visibility = if (isPreview) VISIBLE else GONE
        binding.previewSlideView.visibility = if (isPreview) VISIBLE else GONE

        // The bouncing slide hint runs only while preview is on.
        if (isPreview) startAnim() else cancelAnimation()
    }

    /**
     * Toggles preview. The shared flag is set before refreshData and refreshListView so other rows
     * rebind with the new value; entering preview also hides the guide and resumes the player if
     * one is attached.
     */
    private fun setShowPreview() {
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            binding.guideView.visibility = GONE
            if (this::playerView.isInitialized) playerView.onResume(true)
            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }
        // After the toggle, the set button is shown only outside preview, and never in review mode
        // or on the target ROM.
        if (ActivationPrefs.isReviewMode() || RomChecker.isTargetRom()) {
            binding.setShowLayout.visibility = GONE
        } else {
            binding.setShowLayout.visibility = if (isPreview) GONE else VISIBLE
        }
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (isRecommendStyle) run {
        }
    }

    private fun startAnim() {
        binding.previewSlideView.startAnimation(animation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach shows the cover again, so a reused view keeps it until rendering starts for
        // its own position.
        binding.viewVideoItemCover.visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless bounce once the view leaves the window.
        cancelAnimation()
    }


    /**
     * Needs setPlayerView to have run first; otherwise reading the lateinit playerView throws
     * UninitializedPropertyAccessException.
     */
    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    /**
     * Counts themes marked current whose videoUrl matches this item's, ignoring case; needs
     * setData to have run first so data is set.
     */
    fun resetSetShowBtnText() {
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme, true).and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    /**
     * Returns at once in review mode; otherwise it runs the same count against the WeChat
     * current-theme flag.
     */
    fun resetWxShowBtnText() {
        if (ActivationPrefs.isReviewMode()) return
        ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentWechatTheme, true).and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    fun setClickPauseStatus(mClickPause: Boolean) {
        isClickPause = mClickPause
    }

    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data
        // isLike is set by whether the stored theme list contains this theme, which depends on
        // ThemeData equality.
        data.isLike = FilePaths.instance.getThemeList().contains(data)
        // Both ad loads run on every bind, each one gated by its own counter.
        loadAd()
        loadPlaqueAd()
        binding.titleView.text = data.title
    }

    fun setFromTabPage(it: Boolean) {
        this.isFromTab = it
        // May be called after init, so the top bar is updated here as well as in init.
        binding.topLayout.visibility = if (isFromTab) GONE else VISIBLE
    }

    fun setMuteIcon() {
        binding.viewVideoItemVoiceSwitch.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open,
            0
        )
    }

    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        // The guide is hidden as soon as a player is attached.
        binding.guideView.visibility = GONE
        playerView = videoPlayerView
        videoPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        isRecommendStyle = isRecommend
        // The recommend style hides the mute switch.
        binding.viewVideoItemVoiceSwitch.visibility = if (isRecommend) GONE else VISIBLE
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        themeDetailsAdapter = mThemeDetailsAdapter
    }

}
