/*
 * Both methods build and return a new IjkVideoPlayer from the given context on every call, typed
 * as BaseVideoPlayer. Neither returns NativeVideoPlayer.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build

object VideoPlayerFactory {
    fun createDefaultVideoPlayer(context: Context): BaseVideoPlayer {
        return IjkVideoPlayer(context).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    fun createVideoPlayer(context: Context,): BaseVideoPlayer {
        return IjkVideoPlayer(context).also {
            if(Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
