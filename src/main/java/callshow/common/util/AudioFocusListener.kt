package callshow.common.util

import android.media.AudioManager

/**
 * The audio-focus listener of the video players. A preview keeps playing when another app takes the
 * focus: its sound is switched by the page itself, so a focus change needs no action here.
 */
object AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
