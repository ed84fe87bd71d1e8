package com.quavafen.callmodule.ui.media

/**
 * 音频播放器基类
 */
abstract class BaseAudioPlayer {

    interface PlayStateListener {
        fun onPlay()

        fun onPause()

        fun onComplete()
    }

    protected var mAudioSource: String? = null

    protected var mPlayStateListener: PlayStateListener? = null

    protected var bCanPlay = false

    protected var bLooping = false

    abstract fun playAudio(path: String?)

    abstract fun stopAudio()

    abstract fun release()

    abstract fun reset()

    abstract fun pause()

    abstract fun resume()

    abstract fun canPlay(): Boolean

    abstract fun isPlaying(): Boolean

    abstract fun seekTo(pos: Int)

    abstract fun setLooping(looping: Boolean)

    abstract fun setVolume(left: Float, right: Float)
}
