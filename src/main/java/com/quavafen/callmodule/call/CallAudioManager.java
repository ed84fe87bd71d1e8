/*
 * Singleton that tracks telecom calls, posts their caller details over EventBus and routes call
 * actions. addCallback registers one shared Call.Callback on each call; that callback re-reads
 * details on every change and opens CallActivity when a call becomes active. handleDetails draws
 * values from the extras, intent extras, handle or gateway address and posts them as MessageEvent
 * codes 7 and 8. Speaker switching only works after setInCallService has supplied the service.
 * Hang-up and the route check go to helpers chosen by SDK level, while the other call actions use
 * the call at index 0 of the map.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import unnamed.ActivityLauncher;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInitializer;

public class CallAudioManager {
    private static CallAudioManager sInstance;
    /**
     * Maps each tracked call to the callback registered on it; one entry per call.
     */
    private ArrayMap<Call, Call.Callback> callCallbacks;
    private CallService inCallService;
    /**
     * Speaker state as last set through this class, not read back from the service; hangUp resets
     * it to false.
     */
    private boolean speakerOn;
    private String number;
    private String address;
    private Call.Callback callback;

    /**
     * Starts at 2 and only changes through setAudioRoute; in this class only getAudioRoute reads
     * it.
     */
    private int audioRoute;

    private CallAudioManager() {
        this.callCallbacks = new ArrayMap<>();
        this.audioRoute = 2;
        // The helper fields are declared below without initializers, so these assignments are not
        // overwritten. Each helper is picked once here by SDK level: O and above for routeHelper,
        // P and above for telecomHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.routeHelper = new TelecomCallAnswerer();
        } else {
            this.routeHelper = new MediaKeyCallHandler();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.telecomHelper = new TelecomCallEnder();
        } else {
            this.telecomHelper = new TelephonyCallEnder();
        }
    }
    private CallAudioRouter routeHelper;
    private CallEndStrategy telecomHelper;

    public String getAddress() {
        return this.address;
    }

    /**
     * Details are read at once so current values are posted before any change arrives; below API
     * 23 nothing is registered and the map may store a null callback.
     */
    public void addCallback(Call call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleDetails(call.getDetails());
            // Built on the first add and then shared by every call, so the handlers know their
            // call only through the call1 argument.
            if (callback == null) {
                callback = new Call.Callback() {
                    @Override
                    public void onConnectionEvent(Call call1, String event, Bundle extras) {
                        super.onConnectionEvent(call1, event, extras);
                    }

                    @Override
                    public void onDetailsChanged(Call call1, Call.Details details) {
                        super.onDetailsChanged(call1, details);
                        handleDetails(details);
                    }

                    @Override
                    public void onStateChanged(Call call1, int state) {
                        super.onStateChanged(call1, state);
                        // Each entry into STATE_ACTIVE relaunches CallActivity, for example a call
                        // resumed from hold.
                        if (state == Call.STATE_ACTIVE) {
                            Intent intent = new Intent(AppInitializer.getApp(), CallActivity.class);
                            // NEW_TASK is needed because the start comes from the application
                            // context rather than an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(StringDecoder.decode(""), true);
                            ActivityLauncher.startActivity(AppInitializer.getApp(), intent);
                        }
                    }
                };
            }
            call.registerCallback(callback);
        }

        // A repeated add keeps the existing entry instead of adding a second one.
        if (!this.callCallbacks.containsKey(call)) {
            this.callCallbacks.put(call, callback);
        }
    }

    @SuppressLint({"MissingPermission"})
    @RequiresApi(api = 23)
    private void handleDetails(Call.Details details) {
        if (details == null) return;
        if (details.getExtras() != null) {
            // String concatenation turns a missing extra into the text "null", so the checks below
            // compare strings and never see null.
            number = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("X0FUXA==").equals(number)
                    && !"".equals(number)) {
                EventBus.getDefault().post(new MessageEvent(7, number));
            }

            // A usable address here ends the method; otherwise the search falls through to the
            // intent extras.
            address = "" + details.getExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("X0FUXA==").equals(address)
                    && !"".equals(address)) {
                EventBus.getDefault().post(new MessageEvent(8, address));
                return;
            }
        }

        if (details.getIntentExtras() != null) {
            // Code 7 is posted only when an account handle exists and the permission is granted.
            // Its value depends on whether SIM slot 0's ICC ID matches the handle's ID.
            SubscriptionManager subscriptionManager = SubscriptionManager.from(AppInitializer.getApp());
            if (details.getAccountHandle() != null && AppInitializer.getApp().checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                if (subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null
                        && subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())) {
                    number = StringDecoder.decode("");
                } else {
                    number = StringDecoder.decode("");
                }
                EventBus.getDefault().post(new MessageEvent(7, number));
            }

            address = "" + details.getIntentExtras().get(StringDecoder.decode(""));
            if (!StringDecoder.decode("X0FUXA==").equals(address)
                    && !"".equals(address)) {
                EventBus.getDefault().post(new MessageEvent(8, address));
                return;
            }
        }

        // The assignment inside the condition updates address before the emptiness test, so an
        // empty scheme part still leaves address as "".
        if (details.getHandle() != null && details.getHandle().getSchemeSpecificPart() != null
                && !TextUtils.isEmpty(address = details.getHandle().getSchemeSpecificPart())) {
            EventBus.getDefault().post(new MessageEvent(8, address));
            return;
        }

        // Last fallback, used only when no earlier source produced an address.
        if (details.getGatewayInfo() != null && details.getGatewayInfo().getOriginalAddress() != null
                && details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart() != null
                && !TextUtils.isEmpty(address = details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart())) {
            EventBus.getDefault().post(new MessageEvent(8, address));
        }
    }

    public static CallAudioManager getInstance() {
        if (sInstance == null) {
            // Checks again under the lock so that only one thread creates the instance.
            synchronized (CallAudioManager.class) {
                if (sInstance == null) {
                    sInstance = new CallAudioManager();
                }
            }
        }

        return sInstance;
    }

    public boolean isSpeakerOn() {
        return this.speakerOn;
    }

    @RequiresApi(api = 23)
    public void setSpeakerOn(boolean speakerOn) {
        // Does nothing if no service is set or the state is unchanged. For example, true while off
        // sends ROUTE_SPEAKER and stores true.
        if (this.inCallService != null && speakerOn != this.speakerOn) {
            int route = CallAudioState.ROUTE_WIRED_OR_EARPIECE;
            if (speakerOn) {
                route = CallAudioState.ROUTE_SPEAKER;
            }

            this.speakerOn = speakerOn;
            getInstance().inCallService.setAudioRoute(route);
        }

    }

    public boolean isAudioRouteAvailable(Context context) {
        if (this.routeHelper != null) {
            // Returns the result of routeHelper's endCall, or false when there is no helper.
            return this.routeHelper.endCall(context);
        } else {
            return false;
        }
    }

    public int getAudioRoute() {
        return this.audioRoute;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public Call getActiveCall() {
        // ArrayMap orders keys by hash code, so index 0 is not necessarily the oldest or newest
        // call.
        return (this.callCallbacks != null && !this.callCallbacks.isEmpty()) ? (Call) this.callCallbacks.keyAt(0) : null;
    }

    public void setInCallService(CallService inCallService) {
        this.inCallService = inCallService;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void hangUp() {
        LogUtils.i(StringDecoder.decode(""));
        // The helper's result is ignored, and the tracked call is then disconnected as well. The
        // speaker flag is cleared even when no call is tracked.
        this.isTelecomSupported(AppInitializer.getApp());

        Call call = this.getActiveCall();
        if (call != null) {
            call.disconnect();
        }

        this.speakerOn = false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void stopDtmfTone() {
        // Does nothing when no call is tracked.
        Call call = this.getActiveCall();
        if (call != null) {
            call.stopDtmfTone();
        }
    }

    public boolean isTelecomSupported(Context context) {
        if (this.telecomHelper != null) {
            return this.telecomHelper.endCall(context);
        } else {
            return false;
        }
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public void removeCallback(Call call) {
        if (this.callCallbacks.containsKey(call)) {
            // Unregistration runs only on API 23 and above, but the entry is removed on every
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                call.unregisterCallback(this.callCallbacks.get(call));
            }

            this.callCallbacks.remove(call);
        }
    }
}
