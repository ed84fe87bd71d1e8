package com.quavafen.callmodule.call;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/** Ends the call before Android 9, where TelecomManager has no endCall: through ITelephony. */
public class TelephonyCallEnder implements CallEndStrategy {
    @Override
    public boolean endCall(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            return (Boolean) telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            return false;
        }
    }
}
