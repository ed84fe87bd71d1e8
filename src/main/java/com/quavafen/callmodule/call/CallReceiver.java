package com.quavafen.callmodule.call;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.CallLogNotifier;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import unnamed.ActivityLauncher;

/**
 * The call module's receiver. The phone's state: while a call rings, the floating call show
 * (CallWindowManager) unless the app is the phone app, whose CallActivity shows the call; when the
 * call ends, the floating call show goes and the after-call page (AfterCallDialog) comes. The
 * phone app on Oppo (CallService) sends its ringing call here for the floating call show; the
 * missed-call notification's call-back calls the number. The app's start sends a broadcast of its
 * own: it then looks for a missed call of today that was not notified yet (CallLogNotifier).
 */
public class CallReceiver extends BroadcastReceiver {

    private static String number;
    private static long ringingTime;
    private static boolean offHook;

    @Override
    public void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        String action = intent.getAction();
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            onPhoneState(app, intent.getStringExtra(TelephonyManager.EXTRA_STATE),
                    intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        } else if (StringDecoder.decode("UlVUXEMdRV9ZVFhaXw==").equals(action)) {
            CallWindowManager.getInstance(app).showIncomingCall(CallAudioManager.getInstance().getAddress());
        } else if (StringDecoder.decode("UlVUXEMdVFdbX25WWVNb").equals(action)) {
            callBack(app, intent.getStringExtra(StringDecoder.decode("")));
        } else {
            CallLogNotifier.scheduleMissedCallCheck(app);
        }
    }

    private static void onPhoneState(Context context, String state, String incomingNumber) {
        if (incomingNumber != null) {
            number = incomingNumber;
        }
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringingTime = System.currentTimeMillis();
            if (!SystemUtil.isDefaultDialer(context)) {
                CallWindowManager.getInstance(context).showIncomingCall(number);
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            offHook = true;
            if (ringingTime == 0) {
                ringingTime = System.currentTimeMillis();
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            CallWindowManager.getInstance(context).hideCallWindow();
            AfterCallDialog.newInstance(context, number, offHook, ringingTime);
            number = null;
            ringingTime = 0;
            offHook = false;
        }
    }

    private static void callBack(Context context, String number) {
        Intent call = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            call.setAction(Intent.ACTION_DIAL);
        }
        ActivityLauncher.start(context, call);
    }
}
