/*
 * Declares endCall(Context) returning a boolean; TelecomCallEnder implements it through
 * TelecomManager.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEndStrategy {
    boolean endCall(Context context);
}
