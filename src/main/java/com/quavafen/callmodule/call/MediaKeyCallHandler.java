package com.quavafen.callmodule.call;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/** Answers the ringing call before Android 8.0: a press of the headset's call button. */
public class MediaKeyCallHandler implements CallAudioRouter {
    @Override
    public boolean endCall(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        return true;
    }
}
