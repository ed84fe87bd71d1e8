package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/** Plays the short voice guides shipped as raw resources; a new guide stops the one playing. */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    @Synchronized
    fun play(context: Context, rawResId: Int) {
        stop()
        val mediaPlayer = try {
            MediaPlayer.create(context.applicationContext, rawResId)
        } catch (e: Exception) {
            null
        } ?: return
        mediaPlayer.setOnCompletionListener { finished ->
            synchronized(this) {
                if (player === finished) player = null
            }
            finished.release()
        }
        player = mediaPlayer
        mediaPlayer.start()
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }
}
