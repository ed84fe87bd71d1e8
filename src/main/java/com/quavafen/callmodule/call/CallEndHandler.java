/*
 * Declares one endCall(Context) operation that returns a boolean result.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEndHandler {
    boolean endCall(Context context);
}
