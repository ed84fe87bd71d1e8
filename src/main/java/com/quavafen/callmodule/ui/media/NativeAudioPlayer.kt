/*
 * Plays one audio source at a time with an Android MediaPlayer and runs most player commands on a
 * private HandlerThread. playAudio, pause, resume, stop, reset and release only post a message
 * code to MediaHandler, which runs the commands in posting order on that thread. seekTo,
 * setVolume, isPlaying and durationNoFormat call the player directly on the caller's thread. A
 * play request resets the player, sets the stored path and prepares it asynchronously; the
 * prepared callback sets bCanPlay and posts START, and all listener callbacks are posted to the
 * main thread.
 */
package com.quavafen.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.ThreadUtils2
import java.io.IOException

class NativeAudioPlayer : BaseAudioPlayer() {
    //interface变量设置为private的
    private var mOnStartListener: OnStartListener? = null
    private var mOnCompletedListener: OnCompletedListener? = null
    private var mOnErrorListener: OnErrorListener? = null
    private var mHandlerThread: HandlerThread? = null
    private var mHandler: Handler? = null
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * bCanPlay gates START, seekTo and isPlaying, so it is set before START is posted; START then
     * reads the duration, which the player only knows once prepared.
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener {
        bCanPlay = true
        mHandler?.sendEmptyMessage(START)
    }
    /**
     * With looping on, REPLAY restarts playback on the handler thread, but the completed callbacks
     * still fire on the main thread after every pass.
     */
    private val mCompletedListener = MediaPlayer.OnCompletionListener {
        if (bLooping) {
            mHandler?.sendEmptyMessage(REPLAY)
        }
        ThreadUtils2.runOnMainThread {
            mOnCompletedListener?.onPlayCompleted()
            mPlayStateListener?.onComplete()
        }
    }
    /**
     * The what and extra error codes are joined into one message string. Returning false tells
     * MediaPlayer the error was not handled, so it goes on to call the completion listener.
     */
    private val mErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        ThreadUtils2.runOnMainThread {
            mOnErrorListener?.onError("$what${StringDecoder.decode("")}$extra")
        }
        false
    }
    /**
     * Every finished seek posts START, so seeking while paused resumes playback and fires onStart
     * and onPlay again; START still needs bCanPlay.
     */
    private val mOnSeekCompleteListener = MediaPlayer.OnSeekCompleteListener { mHandler?.sendEmptyMessage(START) }

    fun setOnErrorListener(mOnErrorListener: OnErrorListener?) {
        this.mOnErrorListener = mOnErrorListener
    }

    /**
     * The listener is called from START, so it fires after every start, resume, seek or replay,
     * not only after preparation.
     */
    fun setOnPrepareListener(mOnPrepareListener: OnStartListener?) {
        mOnStartListener = mOnPrepareListener
    }

    fun setOnCompletedListener(listener: OnCompletedListener?) {
        mOnCompletedListener = listener
    }

    override fun canPlay(): Boolean {
        return bCanPlay
    }

    override fun pause() {
        mHandler?.sendEmptyMessage(PAUSE)
    }

    /**
     * A null or empty path is ignored and leaves the current source in place. Otherwise the path
     * is stored before PLAY is posted, because the handler reads mAudioSource when it runs.
     */
    override fun playAudio(path: String?) {
        if (TextUtils.isEmpty(path)) return
        mAudioSource = path
        mHandler?.sendEmptyMessage(PLAY)
    }

    fun stop() {
        mHandler?.sendEmptyMessage(STOP)
    }

    override fun stopAudio() {
        mHandler?.sendEmptyMessage(STOP)
    }

    override fun release() {
        mHandler?.sendEmptyMessage(Companion.RELEASE)
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(Companion.RESET)
    }

    override fun resume() {
        mHandler?.sendEmptyMessage(START)
    }

    /**
     * Runs on the caller's thread and only once the player is prepared; any exception is printed
     * and swallowed.
     */
    override fun seekTo(pos: Int) {
        try {
            if (mMediaPlayer != null && canPlay()) {
                mMediaPlayer?.seekTo(pos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setLooping(looping: Boolean) {
        bLooping = looping
    }

    override fun setVolume(left: Float, right: Float) {
        if (mMediaPlayer != null) {
            mMediaPlayer?.setVolume(left, right)
        }
    }

    /**
     * Returns false before preparation and after stop, reset or release, because canPlay gates the
     * query; an exception from the player also yields false.
     */
    override fun isPlaying(): Boolean {
        var isPlaying = false
        if (mMediaPlayer != null && canPlay()) {
            try {
                isPlaying = mMediaPlayer!!.isPlaying
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return isPlaying
    }

    /**
     * Gives the remaining time, not the total length: with a duration of 30000 ms and a position
     * of 12000 ms it returns 18000. It is 0 once the player is released.
     */
    val durationNoFormat: Int
        get() {
            var durationNoFormat = 0
            if (mMediaPlayer != null) {
                durationNoFormat = mMediaPlayer!!.duration - mMediaPlayer!!.currentPosition
            }
            return durationNoFormat
        }

    interface OnStartListener {
        fun onStart(duration: Int)
    }

    interface OnCompletedListener {
        fun onPlayCompleted()
    }

    interface OnErrorListener {
        fun onError(msg: String?)
    }

    /**
     * The looper must be non-null. Commands are handled one at a time on the HandlerThread.
     */
    inner class MediaHandler(looper: Looper?) : Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The seek to 0 also triggers the seek-complete listener, which posts START and so
                // sends onStart and a second onPlay.
                REPLAY -> if (mMediaPlayer != null) {
                    try {
                        mMediaPlayer!!.seekTo(0)
                        mMediaPlayer!!.start()
                        if (mPlayStateListener != null) ThreadUtils2.runOnMainThread {
                            mPlayStateListener?.onPlay()
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                // Only a playing player is stopped. Clearing bCanPlay blocks START until a new
                // PLAY prepares the player again, because a stopped MediaPlayer must be prepared
                // before it can start.
                STOP -> if (mMediaPlayer != null) {
                    if (mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.stop()
                        bCanPlay = false
                    }
                }
                PAUSE -> if (mMediaPlayer != null) {
                    if (mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.pause()
                        if (mPlayStateListener != null) {
                            ThreadUtils2.runOnMainThread {
                                mPlayStateListener?.onPause()
                            }
                        }
                    }
                }
                // After release the player is null and nothing here recreates it, so every later
                // command, including PLAY, does nothing.
                RELEASE -> if (mMediaPlayer != null) {
                    mMediaPlayer!!.release()
                    bCanPlay = false
                    mMediaPlayer = null
                }
                // Reset returns the player to idle, so bCanPlay is cleared and a new PLAY is
                // needed before playback can start.
                RESET -> if (mMediaPlayer != null) {
                    try {
                        if (isPlaying()) {
                            mMediaPlayer!!.stop()
                        }
                        mMediaPlayer?.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    bCanPlay = false
                }
                // The duration is read on the handler thread and captured, so the main-thread
                // callback gets a fixed value.
                START -> if (mMediaPlayer != null && canPlay()) {
                    mMediaPlayer!!.start()
                    val duration = mMediaPlayer!!.duration
                    ThreadUtils2.runOnMainThread {
                        if (mOnStartListener != null) {
                            mOnStartListener!!.onStart(duration)
                        }
                        if (mPlayStateListener != null) mPlayStateListener?.onPlay()
                    }
                }
                // Resetting first lets a new source be set from any state; bCanPlay stays false
                // until the prepared callback runs. Only an IOException is caught here.
                PLAY -> if (mMediaPlayer != null) {
                    try {
                        mMediaPlayer?.reset()
                        bCanPlay = false
                        mMediaPlayer?.setDataSource(mAudioSource)
                        mMediaPlayer?.prepareAsync()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Message.what codes for MediaHandler; they only need to differ from one another.
     */
    companion object {
        private const val PLAY = 0x2
        private const val STOP = 0x4
        private const val START = 0x8
        private const val PAUSE = 0x10
        private const val RELEASE = 0x20
        private const val REPLAY = 0x40
        private const val RESET = 0x80
    }


    /**
     * This block comes after the listener properties, and Kotlin runs initializers in textual
     * order, so the listeners already exist when they are registered. The handler is also created
     * before any public method can post to it.
     */
    init {
        mHandlerThread = HandlerThread(StringDecoder.decode(""))
        mHandlerThread!!.start()
        mHandler = MediaHandler(mHandlerThread!!.looper)
        mMediaPlayer = MediaPlayer()
        if (mMediaPlayer != null) mMediaPlayer!!.setOnPreparedListener(mPreparedListener)
        if (mMediaPlayer != null) mMediaPlayer!!.setOnCompletionListener(mCompletedListener)
        if (mMediaPlayer != null) mMediaPlayer!!.setOnErrorListener(mErrorListener)
        if (mMediaPlayer != null) mMediaPlayer!!.setOnSeekCompleteListener(mOnSeekCompleteListener)
    }
}
