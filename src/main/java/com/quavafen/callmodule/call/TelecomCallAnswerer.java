package com.quavafen.callmodule.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.Call;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

import androidx.annotation.RequiresApi;

/**
 * Answers the ringing call from Android 8.0 on: the call this app holds as the phone app
 * (CallService), else the ringing call through TelecomManager.
 */
public class TelecomCallAnswerer implements CallAudioRouter {
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean endCall(Context context) {
        Call call = CallAudioManager.getInstance().getActiveCall();
        if (call != null && call.getState() == Call.STATE_RINGING) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
            return true;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null && context.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
            telecomManager.acceptRingingCall();
            return true;
        }
        return false;
    }
}
