/*
 * Defines the contract for a video player: the base class keeps the source path and one listener
 * of each of four kinds, set through open setters, while subclasses supply playback, surface
 * binding, volume, timing and reset. Listeners sit in protected fields so subclass code can fire
 * the callbacks.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

/**
 * 视频播放器
 */
abstract class BaseVideoPlayer {

    interface OnVideoStateListener {
        fun onRenderingStart()

        fun onBufferingStart()

        fun onBufferingEnd()
    }

    fun interface OnVideoCompleteListener {
        fun onCompletion()
    }

    fun interface OnVideoPreparedListener {
        fun onPrepared()
    }

    fun interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }


    /**
     * Empty until setVideoSource runs; the path is stored unchecked.
     */
    protected var mVideoSource: String = ""

    /**
     * Each listener field stays null until its setter runs, and a later setter call replaces the
     * earlier listener, so subclasses must null-check before firing.
     */
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null

    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null

    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null


    /**
     * Neither flag is read or changed by the base class; both start false and are left to
     * subclasses.
     */
    protected var bPause = false

    protected var bCanPlay = false

    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        mOnVideoStateListener = videoStateListener
    }

    open fun setVideoSource(path: String) {
        mVideoSource = path
    }

    abstract fun playVideo()

    abstract fun stopVideo()

    abstract fun release()

    abstract fun isPlaying(): Boolean

    abstract fun pause()

    abstract fun resume()

    abstract fun canPlay(): Boolean

    abstract fun setSurface(surface: Surface?)

    abstract fun setDisplay(holder: SurfaceHolder)

    abstract fun setVolume(left: Float, right: Float)

    abstract fun getDuration(): Long

    abstract fun getCurrentPosition(): Long

    abstract fun reset()


}
