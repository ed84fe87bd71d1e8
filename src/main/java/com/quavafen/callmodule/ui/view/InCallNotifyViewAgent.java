/*
 * Controls the in-call notification layout held in a RemoteViews object. It sets the number,
 * state, time and speaker label, and wires the mute and hang-up buttons to broadcasts. The
 * constructor stores itself in a static field, so getInstance returns the agent built most
 * recently, or null before any is built. The update methods only record changes in the
 * RemoteViews. The changes reach the screen once the caller sends that RemoteViews again in a
 * notification.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallAudioManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {

    private static InCallNotifyViewAgent mInstance;

    private final RemoteViews mRemoteView;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        // Each new agent overwrites this static field, so getInstance always returns the agent
        // built last.
        mInstance = this;
        mRemoteView = remoteView;
        // This must run after mRemoteView is assigned. The remoteView must not be null, because
        // this call and the click wiring below use it without a check.
        updateVoiceState();

        Intent muteIntent =  new Intent(context, InCallActionReceiver.class);
        // The mute intent's component is replaced by the package name and a decoded class name, so
        // it may not target the receiver named in the constructor.
        muteIntent.setComponent(new ComponentName(context.getPackageName(), StringDecoder.decode("")));
        muteIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent hangUpIntent = new Intent(context, InCallActionReceiver.class);
        hangUpIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));


        int incall_voice_tvRid = R.id.incall_voice_tv;

        // Using different request codes, 1 here and 10 below, keeps the two PendingIntents
        // separate. With FLAG_UPDATE_CURRENT, intents that match except for their extras would
        // share one PendingIntent, and the later extras would replace the earlier ones.
        int Rid = 1;
        // The tracking helper is called before and after getBroadcast with the same arguments,
        // wrapping the creation of the PendingIntent.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, Rid, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent mutePendingIntent = PendingIntent.getBroadcast(context, Rid, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(mutePendingIntent, context, Rid, muteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(incall_voice_tvRid, mutePendingIntent);

        int incall_handup_tvRid = R.id.incall_handup_tv;
        int Rid2 = 10;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, Rid2, hangUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent hangUpPendingIntent = PendingIntent.getBroadcast(context, Rid2, hangUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(hangUpPendingIntent, context, Rid2, hangUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(incall_handup_tvRid, hangUpPendingIntent);
    }

    public static InCallNotifyViewAgent getInstance() {
        for (int i = 0; i < 10; i++) {

        }
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
        return mRemoteView;
    }

    /**
     * setNumber, setState and updateTime check for null, even though the constructor has already
     * used mRemoteView directly.
     */
    public void setNumber(final String number) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setState(final String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public void updateTime(final String time) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, time);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");

        }
    }

    /**
     * The label is chosen from the speaker state at the moment of the call. It is not refreshed
     * automatically, so callers must call this again after switching the speaker.
     */
    public void updateVoiceState() {
        if (CallAudioManager.getInstance().isSpeakerOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");

        }
    }

}
