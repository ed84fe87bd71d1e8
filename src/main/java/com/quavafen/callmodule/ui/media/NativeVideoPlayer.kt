/*
 * Wraps an Android MediaPlayer behind the BaseVideoPlayer contract by turning each control call
 * into a message for a handler on the main looper, so player operations run one at a time in the
 * order they were posted. MediaPlayer callbacks feed the same queue. When preparation finishes,
 * bCanPlay is set and START is posted unless bPause was set, and each completion posts REPLAY.
 * bCanPlay gates START and isPlaying and is cleared by RELEASE and RESET. bPause is set by pause
 * and cleared by resume.
 */
package com.quavafen.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import com.quavafen.callshow.StringDecoder

class NativeVideoPlayer : BaseVideoPlayer() {

    companion object {
        // Message codes handled by MediaHandler
        private const val PLAY = 0x02
        private const val STOP = 0x04
        private const val START = 0x08
        private const val PAUSE = 0x10
        private const val RELEASE = 0x20
        private const val REPLAY = 0x40
        private const val RESET = 0x80
    }

    /**
     * Runs when prepareAsync finishes. bPause is read here, so a pause made during preparation
     * keeps the video from starting until resume posts START.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener {
        if (mOnVideoPreparedListener != null) {
            mOnVideoPreparedListener?.onPrepared()
        }
        bCanPlay = true
        if (!bPause) {
            mHandler?.sendEmptyMessage(START)
        }
    }

    /**
     * Each time playback reaches the end, REPLAY seeks to 0 and starts again, so the video loops
     * until it is stopped, reset or released.
     */
    private val mCompletedListener = MediaPlayer.OnCompletionListener {
        mHandler?.sendEmptyMessage(REPLAY)
    }

    /**
     * Returning false makes MediaPlayer go on to call the completion listener, which posts REPLAY.
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        false
    }

    private var mMediaPlayer: MediaPlayer? = null
    private var mHandlerThread: HandlerThread? = HandlerThread(StringDecoder.decode(""))
    private var mHandler: Handler? = null

    init {
        mHandlerThread?.start()

        // Because the handler runs on the main looper, every message is handled on the main
        // thread, in posting order.
        mHandler = MediaHandler(Looper.getMainLooper())

        mMediaPlayer = MediaPlayer()
        mMediaPlayer?.setOnPreparedListener(mPreparedListener)
        mMediaPlayer?.setOnCompletionListener(mCompletedListener)
        mMediaPlayer?.setOnErrorListener(mErrorListener)
        mMediaPlayer?.setOnVideoSizeChangedListener { mp, width, height ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
        }

        // Only these three info codes reach the state listener. Returning false reports the info
        // as not handled here.
        mMediaPlayer?.setOnInfoListener { mp, what, extra ->
            when(what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> mOnVideoStateListener?.onRenderingStart()
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
                else -> {}
            }
            false
        }
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    override fun getCurrentPosition(): Long {
        return 0
    }

    override fun getDuration(): Long {
        return mMediaPlayer?.duration?.toLong() ?: 0
    }

    /**
     * Reports false until preparation has set bCanPlay, because MediaPlayer.isPlaying can throw
     * IllegalStateException in some states. Any exception is printed and treated as not playing.
     */
    override fun isPlaying(): Boolean {
        var isPlay = false
        if (mMediaPlayer != null && canPlay()) {
            try {
                isPlay = mMediaPlayer?.isPlaying ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isPlay
    }

    /**
     * bPause is set at once rather than when PAUSE is handled, so a prepared callback that is
     * still pending sees it and does not post START.
     */
    override fun pause() {
        bPause = true
        mHandler?.sendEmptyMessage(PAUSE)
    }

    /**
     * A null or empty source returns without posting anything.
     */
    override fun playVideo() {
        if (TextUtils.isEmpty(mVideoSource)) {
            return
        }
        mHandler?.sendEmptyMessage(PLAY)
    }

    override fun release() {
        mHandler?.sendEmptyMessage(RELEASE)
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
    }

    /**
     * START does nothing until bCanPlay is set. If preparation is still running, the prepared
     * listener posts START later because bPause is now false.
     */
    override fun resume() {
        bPause = false
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * Unlike the control calls, this acts directly on the caller's thread instead of going through
     * the handler.
     */
    override fun setDisplay(holder: SurfaceHolder) {
        mMediaPlayer?.setDisplay(holder)
    }

    override fun setSurface(surface: Surface?) {
        mMediaPlayer?.setSurface(surface)
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer!!.setVolume(left, right)
    }

    override fun stopVideo() {
        mHandler?.sendEmptyMessage(STOP)
    }

    inner class MediaHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // setDataSource is only valid in MediaPlayer's idle state, so calling playVideo a
                // second time needs reset first. Otherwise the exception is caught and printed.
                PLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer?.setDataSource(mVideoSource)
                            mMediaPlayer?.prepareAsync()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Stops only while playing, so a paused or unstarted player is left as it is.
                STOP -> {
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer?.isPlaying == true) {
                            mMediaPlayer?.stop()
                        }
                    }
                }
                START -> {
                    if (mMediaPlayer != null && canPlay()) {
                        mMediaPlayer?.start()
                    }
                }
                PAUSE -> {
                    mMediaPlayer?.pause()
                }
                // bCanPlay is cleared so later START messages are ignored. The released instance
                // stays in mMediaPlayer.
                RELEASE -> {
                    if (mMediaPlayer != null) {
                        mMediaPlayer?.release()
                        bCanPlay = false
                    }
                }
                // An IllegalStateException, for example after a reset or release, is printed and
                // looping stops.
                REPLAY -> {
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer?.seekTo(0)
                            mMediaPlayer?.start()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Returns the player to idle so PLAY can set a new source. bCanPlay is cleared
                // even when stop or reset threw.
                RESET -> {
                    if (mMediaPlayer != null) {
                        try {
                            if (isPlaying()) {
                                mMediaPlayer?.stop()
                            }
                            mMediaPlayer?.reset()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        bCanPlay = false
                    }
                }
            }
        }
    }
}
