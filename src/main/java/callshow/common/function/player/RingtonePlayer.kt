package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/** Rings a ringtone on the ringtone stream until [stop]. */
class RingtonePlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, looping: Boolean) {
        stop()
        if (uri == null) return
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.isLooping = looping
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.prepareAsync()
            player = mediaPlayer
        } catch (e: Exception) {
            mediaPlayer.release()
        }
    }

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
