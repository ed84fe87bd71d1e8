/*
 * Wraps a video player in a layout that draws onto a TextureView, plays a theme's video through a
 * cache proxy URL and shows an animated play button when the user pauses. The texture listener
 * hands a Surface to the player once the texture exists, while start() resets the player and
 * reattaches that stored surface on an IO coroutine. Pausing is tracked by two flags: isPause for
 * lifecycle pauses, and isUserPause, which blocks lifecycle resume until onResume(true) or
 * pause(false) clears it. Player callbacks for preparation, rendering and buffering are passed on
 * to registered listeners together with the current list position. Audio focus is requested on
 * start and resume, and abandoned on release.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListener

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {

    /**
     * Surface built from the texture, kept so that start() and reset() can give it back to the
     * player after a reset; null until the texture is first available.
     */
    private var mSurface: Surface? = null

    private lateinit var player: BaseVideoPlayer
    /**
     * Set only by the two-argument start() and passed to every rendering and buffering callback,
     * so it stays 0 when only start(data) is used.
     */
    private var position = 0
    private var data: ThemeData? = null
    /**
     * Read by the prepared callback, so a video that finishes preparing after onPause() is paused
     * at once.
     */
    private var isPause = false
    private lateinit var mPlayBtnAnimator: ObjectAnimator

    /**
     * Set by pause(true); while true, onResume() and pause() return early.
     */
    private var isUserPause = false

    private var onVideoPrepared: OnVideoPrepared? = null

    private var loadCompleteListener: Runnable? = null
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()

    fun interface OnVideoPrepared {
        fun onPrepared()
    }

    interface OnVideoStateListener {
        fun onUserPause()
        fun onUserResume()
        fun onRenderingStart(position: Int)
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
    }

    private fun getSurfaceTextureListener(): TextureView.SurfaceTextureListener {
        return object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Exceptions from building the Surface or attaching it are only printed, so
                // playback continues without a surface.
                try {
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player.setSurface(null)
                // Returning true lets the TextureView release the SurfaceTexture itself, and the
                // player is detached first so it stops drawing into it.
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    override fun initBinding() {
        super.initBinding()
        // The binding inflated here with no parent is the one every other method reads through
        // binding.
        val viewVideoPlayerBinding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context),null,false)
        binding = viewVideoPlayerBinding
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)
        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener { width: Int, height: Int ->
            binding.videoTexture.onVideoSizeChanged(
                width, height
            )
        }
        binding.videoTexture.surfaceTextureListener = getSurfaceTextureListener()
        // On prepare, the load-complete runnable runs first, then the prepared callback, and then
        // a pending lifecycle pause is applied through pause(), which does nothing while a user
        // pause is set.
        player.setOnVideoPreparedListener {
            onLoadCompleteListener()
            onVideoPrepared?.onPrepared()
            if (isPause) {
                pause()
            }
        }
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onRenderingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onRenderingStart(position)
                }
            }

            override fun onBufferingStart() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {
                for (listener in mOnVideoStateListeners) {
                    listener.onBufferingEnd(position)
                }
            }
        })
    }

    private fun initPlayBtnAnimator() {
        // Three float properties of the play button: the first two go from 4 down past 0.8 to 1,
        // the third from 0 to 1, over 150 ms with acceleration.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPlayBtn,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0f, 1f)
        )
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    val duration: Long
        get() = player.getDuration()

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    /**
     * Notifies listeners even if the player was not playing, and does not check isUserPause,
     * unlike pause().
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    /**
     * Pauses only the player, leaving both flags, the listeners and the play button untouched.
     */
    fun forcePause(){
        player.pause()
    }

    /**
     * Resumes only when no user pause is set and the player is not already playing, then reapplies
     * the shared mute state and audio focus and hides the play button.
     */
    fun onResume() {
        if (isUserPause) {
            return
        }
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlayBtn.visibility = GONE
        }
    }

    /**
     * Shows the play button and its animation only when the player was actually playing; listeners
     * are not notified on this path.
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.ivPlayBtn.visibility = VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    /**
     * Lifecycle-style pause that gives way to a user pause; listeners hear of it only if the
     * player was playing.
     */
    fun pause() {
        if (isUserPause) {
            return
        }
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    /**
     * The runnable stored here runs when the player is prepared or when start() fails to set the
     * source.
     */
    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        loadCompleteListener = preparedListener
    }

    private fun notifyPause() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserPause()
        }
    }

    private fun notifyResume() {
        for (listener in mOnVideoStateListeners) {
            listener.onUserResume()
        }
    }

    private fun onLoadCompleteListener() {
        if (loadCompleteListener != null) {
            loadCompleteListener!!.run()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Reports false until start() has recorded a theme, whatever the player is doing.
     */
    val isPlaying: Boolean
        get() = if (data == null) {
            false
        } else player.isPlaying()

    /**
     * True only when the given theme equals, by ThemeData's equals, the one last passed to start()
     * and the player is playing.
     */
    fun isPlaying(themeData: ThemeData): Boolean {
        return if (data == null) {
            false
        } else themeData == data && player.isPlaying()
    }

    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        mOnVideoStateListeners.remove(listener)
    }

    fun removeAllVideoStateListener() {
        mOnVideoStateListeners.clear()
    }

    fun start(data: ThemeData) {
        // Data is stored before the URL check, so an empty URL still changes which theme
        // isPlaying(themeData) compares against, though nothing plays.
        this.data = data
        val videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        requestAudioFocus()
        // Off the main thread the URL is swapped for its cache proxy URL, the player is reset and
        // given the current surface, which may still be null, and mute is reapplied before the
        // source is set.
        GlobalScope.launch(Dispatchers.IO) {
            var videoUrl = videoUrl
            videoUrl = VideoCacheManager.getProxyUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource( videoUrl)
                player.playVideo()
                // The visibility change is posted so it runs on the play button's UI thread.
                binding.ivPlayBtn.post { binding.ivPlayBtn.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                // The load-complete runnable also runs on failure, so a caller waiting for it is
                // not left hanging.
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Same flow as start(data), but also records the position reported to state listeners.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        val videoUrl = data.videoUrl

        if (videoUrl.isEmpty()) {
            return
        }

        requestAudioFocus()

        GlobalScope.launch(Dispatchers.IO) {
            var videoUrl = videoUrl

            videoUrl = VideoCacheManager.getProxyUrl(videoUrl)

            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)

            try {
                player.setVideoSource(videoUrl)
                player.playVideo()
                binding.ivPlayBtn
                    .post { binding.ivPlayBtn.setVisibility(GONE) }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * Reattaches the stored surface after the reset, in the same order start() uses.
     */
    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    fun release() {
        player.release()
        // Abandons focus with the same listener object passed when requesting it, which
        // AudioManager uses to match the request.
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(AudioFocusListener)
    }

    private fun requestAudioFocus() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests long-term focus on the music stream each time playback starts or resumes.
        audioManager.requestAudioFocus(
            AudioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * Both channels go to 0 when muted, otherwise to full volume 1.
     */
    fun setIsMute(isMute: Boolean) {
        if (isMute) {
            player.setVolume(0f, 0f)
        } else {
            player.setVolume(1f, 1f)
        }
    }

    fun onResume(isCancelUserPause: Boolean) {
        // onResume(true) clears the user pause before the normal resume; onResume(false) sets it,
        // so the inner onResume() returns at once.
        isUserPause = !isCancelUserPause
        onResume()
    }

    /**
     * Scales the texture around its centre so the video fills the view and the excess is cropped.
     * For a 1080×1920 view and a 1920×1080 video, sx is 0.5625 and sy is about 1.78, so maxScale
     * is 1.78 and the x scale becomes about 3.16 with y at 1, filling the height and cropping the
     * sides.
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val width: Int = binding.videoTexture.width
        val height: Int = binding.videoTexture.height
        val px = width / 2
        val py = height / 2
        val matrix = Matrix()
        val sx = width * 1.0f / mVideoWidth
        val sy = height * 1.0f / mVideoHeight
        var maxScale = Math.max(sx, sy)
        matrix.setScale((maxScale / sx).toFloat(), (maxScale / sy).toFloat(), px.toFloat(), py.toFloat())
        binding.videoTexture.setTransform(matrix)
    }

}
