package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;

/**
 * The in-call actions sent to the call module. The in-call notification's hang-up carries its
 * action as text and ends the call; CallService's notes of a call added or removed carry a flag
 * and need nothing here.
 */
public class InCallActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.get(StringDecoder.decode("")) instanceof String) {
            CallAudioManager.getInstance().hangUp();
        }
    }
}
