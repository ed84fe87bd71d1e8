package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavafen.callmodule.util.CallLogNotifier;

/**
 * The call module's receiver. The app's start sends it a broadcast: it then looks for a missed
 * call of today that was not notified yet (CallLogNotifier).
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CallLogNotifier.scheduleMissedCallCheck(context.getApplicationContext());
    }
}
