/*
 * Volley error callback for the logout request: for any error it shows a long toast with a decoded
 * message over the hint activity, and it leaves that screen open.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class LogoutErrorListener implements Response.ErrorListener {

    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
