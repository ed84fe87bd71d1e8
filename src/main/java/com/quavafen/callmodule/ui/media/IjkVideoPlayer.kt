/*
 * Adapts an IjkMediaPlayer to the BaseVideoPlayer contract so that mVideoSource plays in a loop.
 * The init block creates the player, applies its options and routes ijk callbacks to the listener
 * fields of the base class. playVideo sets the source and starts asynchronous preparation. The
 * prepared callback then sets bCanPlay and starts playback unless bPause is set, so a pause or
 * resume issued before preparation finishes is still honored. reset returns the same instance to
 * idle with its options reapplied, while release frees it and clears bCanPlay.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer
/**
 * 构造ijk播放器
 */
constructor(context: Context) : BaseVideoPlayer() {
    // Created in init and typed as AbstractMediaPlayer, which is why setOption must check for the
    // concrete IjkMediaPlayer type before setting options.
    private var mIjkPlayer: AbstractMediaPlayer
    // The one listener that marks the player playable and performs the automatic start after
    // preparation.
    private val mOnPreparedListener: IMediaPlayer.OnPreparedListener

    /**
     * 获取当前播放位置
     */
    override fun getCurrentPosition(): Long {
            val currentPosition = mIjkPlayer.currentPosition
            for (i in 0 until 10) {
            }
            return currentPosition
        }

    /**
     * 获取视频时长
     */
    override fun getDuration(): Long {
            val duration = mIjkPlayer.duration
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return duration
        }

    /**
     * 是否正在播放
     */
    override fun isPlaying(): Boolean {
            val playing = mIjkPlayer.isPlaying
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return playing
        }

    /**
     * 设置绘制画面
     *
     * @param textureHolder
     */
    override fun setDisplay(textureHolder: SurfaceHolder) {
        mIjkPlayer.setDisplay(textureHolder)
        for (i in 0 until 10) {
        }
    }

    /**
     * 播放地址
     */
    override fun playVideo() {
        // A source that is empty or whitespace only returns early, so no preparation happens and
        // bCanPlay keeps its current value.
        if (mVideoSource.isBlank()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        try {
            mIjkPlayer.dataSource = mVideoSource
            // Looping is set before preparation, so playback restarts from the beginning instead
            // of ending.
            mIjkPlayer.isLooping = true
            // This returns before the media is ready; playback actually begins in the prepared
            // listener registered in init.
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // If setting the data source fails, the player is returned to idle with its options
            // reapplied, so playVideo can be called again.
            reset()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 停止播放
     */
    override fun stopVideo() {
        mIjkPlayer.stop()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 播放暂停
     */
    override fun pause() {
        // The flag is set before pausing, so a preparation that completes afterwards does not
        // start playback.
        bPause = true
        mIjkPlayer.pause()
        for (i in 0 until 10) {
        }
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        // The flag is cleared first. If preparation has not finished, canPlay is false and nothing
        // starts here, but the prepared callback will start playback because bPause is now false.
        bPause = false
        if (canPlay()) {
            // Any exception thrown by start is dropped, so resume never throws.
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 释放播放器
     */
    override fun release() {
        mIjkPlayer.release()
        // Clearing the flag keeps a later resume from calling start on the released player.
        bCanPlay = false
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface)
        for (i in 0 until 10) {
        }
    }

    /**
     * 重置播放器
     */
    override fun reset() {
        try {
            // Stop is called only while playing, and reset then returns the player to idle.
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            // The options are applied again so the reused player is configured as it was at
            // construction.
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 设置音量
     */
    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 是否可以播放
     */
    override fun canPlay(): Boolean {
        // This is true only after the prepared callback has run, and false again after release.
        val canPlay = bCanPlay
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return canPlay
    }

    /**
     * 设置播放器相关属性
     *
     * @param ijkMediaPlayer
     */
    private fun setOption(ijkMediaPlayer: AbstractMediaPlayer) {
        // Other AbstractMediaPlayer types pass through unchanged. Each call pairs a format, player
        // or codec category with an option name from StringDecoder and an integer value.
        if (ijkMediaPlayer is IjkMediaPlayer) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 10240)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 5)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 512000)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 60)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 7)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            // 像素格式
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 842225234)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 1)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 0)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, StringDecoder.decode(""), 8)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 100)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, StringDecoder.decode(""), 0)
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, StringDecoder.decode(""), 1)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 构造ijk播放器
     */
    init {
        // Options are applied here, before any data source is set, because playVideo can only run
        // after construction.
        mIjkPlayer = IjkMediaPlayer()
        setOption(mIjkPlayer)
        // The order is: notify the prepared listener, mark the player playable, then start unless
        // paused. A listener that calls canPlay during onPrepared therefore still sees the earlier
        // value.
        this.mOnPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
            mOnVideoPreparedListener?.onPrepared()
            bCanPlay = true
            if (!bPause) {
                mIjkPlayer.start()
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are forwarded; the sample aspect ratio values are not passed on.
        mIjkPlayer.setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mOnVideoSizeChangedListener?.onVideoSizeChanged(width, height)
        })
        mIjkPlayer.setOnInfoListener(IMediaPlayer.OnInfoListener { mp, what, extra ->
            run {
                // Only rendering start and buffering start and end are mapped; every other info
                // code is ignored.
                when (what) {
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->                         //当前视频开始渲染
                        mOnVideoStateListener?.onRenderingStart()
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mOnVideoStateListener?.onBufferingStart()
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mOnVideoStateListener?.onBufferingEnd()
                }
            }
            // Returning false reports the info event as not handled.
            false
        })
        // A completed seek is reported through mOnVideoCompleteListener.onCompletion, so that
        // listener fires after each seek.
        mIjkPlayer.setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener { mp ->
            mOnVideoCompleteListener?.onCompletion()
        })
    }
}
