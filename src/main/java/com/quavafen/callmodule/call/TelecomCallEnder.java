/*
 * Ends the current call through TelecomManager on API 28 and above, returning false when the
 * service is missing or the decoded permission is not granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

public class TelecomCallEnder implements CallEndStrategy {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        if (telecomManager != null && context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            // The result of TelecomManager.endCall is not read, so true means the request was
            // made.
            telecomManager.endCall();
            return true;
        }
        return false;
    }
}
