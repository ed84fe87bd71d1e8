/*
 * Works like CrashTipThread, except that the toast text is a string resource ID read from the
 * handler's extras bundle under a decoded key.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;

class CrashToastThread extends Thread {
    final CrashHandler reporter;

    CrashToastThread(CrashHandler crashHandler) {
        this.reporter = crashHandler;
    }

    public void run() {
        Looper.prepare();
        // Bundle.getInt returns 0 when the key is absent.
        Toast.makeText(this.reporter.appContext, this.reporter.extras.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
