package com.quavafen.callmodule.call;

import android.content.Context;

/** Answers the ringing call (CallAudioManager#isAudioRouteAvailable); false when it can't. */
public interface CallAudioRouter {
    boolean endCall(Context context);
}
