/*
 * Runs the phone's in-call screen for telephony calls. While the system keeps it bound, the shared
 * CallAudioManager singleton points at it, and it clears that link on unbind. When a call is
 * added, the service registers the call with that manager, sets the audio route from the call's
 * state, notifies InCallActionReceiver, and shows CallActivity or, for ringing calls on Oppo ROMs,
 * broadcasts to CallReceiver instead. Removing a call undoes the registration, resets the route,
 * posts a MessageEvent on the default EventBus and notifies InCallActionReceiver with a flag from
 * MmkvSettings.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import unnamed.ActivityLauncher;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.MmkvSettings;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation marks the class as needing API 23 or later, the level at which the platform's
 * InCallService exists.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        // Registers this service before the platform binder is returned, so CallAudioManager can
        // reach the service as soon as the system starts delivering call callbacks.
        CallAudioManager.getInstance().setInCallService(this);
        IBinder iBinder = super.onBind(intent);
        for (int i = 0; i < 10; i++) {
            ;
        }
        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the singleton's reference so it does not keep using this service after the system
        // unbinds it.
        CallAudioManager.getInstance().setInCallService(null);
        boolean result = super.onUnbind(intent);
        int i = Math.floorDiv(12, 10);

        if (i < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        for (int j = 0; j < 10; j++) {
            ;
        }
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);

        if (System.currentTimeMillis() < 1024 * 64 * 1024) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // On Oppo ROMs the screen is woken for every added call, whatever its state.
        if (RomUtils.isOppo()) {
            //唤醒屏幕
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(StringDecoder.decode("QVtPVUI="));
            PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, StringDecoder.decode(""));
            // The wake lock is timed, so it releases itself after 60 * 1000 = 60000 ms even though
            // no explicit release is made here.
            mWakelock.acquire(60 * 1000);


            if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {

                System.out.println("code to eat roast chicken");
            }
        }

        // Tells InCallActionReceiver that a call was added, with the boolean extra fixed to false,
        // in contrast to the settings-driven value sent on removal.
        final Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(intent);
        int state = call.getState();
        StringDecoder.decode("");

        // The call is registered with the audio manager before the route is chosen, and the route
        // is picked from the call's state at the moment it was added.
        CallAudioManager.getInstance().addCallback(call);
        CallAudioManager.getInstance().setAudioRoute(state);
        // Ringing calls on Oppo ROMs go through CallReceiver instead of starting the activity
        // directly from this service.
        if (state == Call.STATE_RINGING) {
            if (RomUtils.isOppo()) {
                Intent intent2 = new Intent(this, CallReceiver.class);
                intent2.setAction(StringDecoder.decode("UlVUXEMdRV9ZVFhaXw=="));
                sendBroadcast(intent2);
            } else {
                final Intent inCallIntent = new Intent(this, CallActivity.class);
                // 0x14000000 combines FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP. A new
                // task is required to start an activity from a service context.
                inCallIntent.setFlags(0x14000000);
                inCallIntent.putExtra(StringDecoder.decode(""), true);
                ActivityLauncher.start(this, inCallIntent);
            }
        } else if (state == Call.STATE_DIALING || state == Call.STATE_CONNECTING) {
            final Intent inCallIntent = new Intent(this, CallActivity.class);
            inCallIntent.setFlags(0x14000000);
            inCallIntent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.start(this, inCallIntent);
        } else if (state == Call.STATE_SELECT_PHONE_ACCOUNT) {
            final Intent inCallIntent = new Intent(this, CallActivity.class);
            inCallIntent.setFlags(0x14000000);
            inCallIntent.putExtra(StringDecoder.decode(""), true);
            ActivityLauncher.start(this, inCallIntent);
        }
        if (System.currentTimeMillis() < 1024 * 64 * 1024) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");

        // Unregisters the call from the audio manager and then resets the route with the fixed
        // value 2, no matter what state the call ended in.
        CallAudioManager.getInstance().removeCallback(call);
        CallAudioManager.getInstance().setAudioRoute(2);

        // Listeners on the default EventBus receive this event with what set to 3 when a call is
        // removed.
        BaseEvent<String> msg = new MessageEvent();
        msg.setWhat(3);
        EventBus.getDefault().post(msg);


        final Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        // Unlike on add, the extra sent here comes from the stored MmkvSettings flag.
        intent.putExtra(StringDecoder.decode(""), MmkvSettings.getFlagB());
        sendBroadcast(intent);
        if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {

            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (System.currentTimeMillis() < 1024 * 64 * 1024) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();

        if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }
}
