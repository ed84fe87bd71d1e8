/*
 * Shows a theme's video inside one page, with the theme's cover image over it until the video has
 * loaded. initView builds the player and its listeners and starts the cover load. The first
 * onResume adds the player to the container and starts it. Later onResume calls post a bus event
 * and resume the player. onResume and onPause also switch the page's background and padding
 * between a selected and an unselected style, and onDestroy releases the player.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.Bus

/**
 * desc   : 新人视频
 */
class NewUserVideoFragment : AbstractFragment<FragmentNewUserVideoBinding>() {
    /**
     * Built in initView but added to videoContainer only on the first onResume. The null checks
     * let pause and release skip work when it was never created.
     */
    private var player: VideoPlayerView? = null
    /**
     * Read from the fragment arguments on first access, with no locking, so it must be read on the
     * main thread. The cast fails if the argument is missing or holds another type.
     */
    private val themeData: ThemeData by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as ThemeData
    }
    /**
     * Tells the first onResume (attach and start) apart from later ones (resume only).
     */
    private var firstLoad = true

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentNewUserVideoBinding =
        inflateBinding(inflater)

    protected fun inflateBinding(inflater: LayoutInflater): FragmentNewUserVideoBinding =
        FragmentNewUserVideoBinding.inflate(inflater)

    override fun initView() {
        player = VideoPlayerView(requireContext()).apply {
            // The cover and the tips view stay visible until the player reports that loading is
            // complete.
            setLoadCompleteListener {
                Bus.post(StringDecoder.decode("VkFRVFVsQV9TVl5rVF9RV1JS"), "")
                this@NewUserVideoFragment.binding.apply {
                    NotificationPermissionHelper.gone(ivCover)
                    tipsView.hide()
                }
            }
            addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
                override fun onRenderingStart(position: Int) {
                }

                override fun onBufferingStart(position: Int) {
                }

                override fun onBufferingEnd(position: Int) {
                }

                // A pause by the user brings the cover back over the video, and onUserResume hides
                // it again.
                override fun onUserPause() {
                    NotificationPermissionHelper.visible(this@NewUserVideoFragment.binding.ivCover)
                }

                override fun onUserResume() {
                    NotificationPermissionHelper.gone(this@NewUserVideoFragment.binding.ivCover)
                }
            })
        }

        // The decode size comes from ivCover's width and height at the moment initView runs.
        val requestBuilder = Glide.with(this@NewUserVideoFragment)
            .asBitmap()
            .placeholder(ImagePlaceholders.placeholder())
            .override(binding.ivCover.width, binding.ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // encodeQuality only affects bitmaps that Glide encodes, such as those written to the disk
        // cache under DiskCacheStrategy.ALL.
        val requestOptions = RequestOptions().encodeQuality(80)
        requestBuilder.apply(requestOptions)
                .load(themeData?.detailCoverUrl)
                .into(binding.ivCover)

	}

    override fun initData() {
    }


    override fun onResume() {
        super.onResume()
        themeData?.let {
            if (firstLoad) {
                firstLoad = false
                binding.tipsView.show(StringDecoder.decode(""))
                binding.videoContainer.addView(player)
                player?.start(it)
            } else {
                // Later resumes post the same bus event that the load-complete listener posts,
                // then continue playback.
                Bus.post(StringDecoder.decode("VkFRVFVsQV9TVl5rVF9RV1JS"), "")
                player?.onResume()
            }
        }
        // The resumed page uses the selected background with 4dp padding, and onPause reverts to
        // the unselected one with 2dp.
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        binding.root.run {
            val padding = this@NewUserVideoFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_4)
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        binding.root.run {
            val padding = this@NewUserVideoFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_2)
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy.
        player?.release()
        super.onDestroy()
    }
}
