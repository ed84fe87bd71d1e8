/*
 * Background thread that shows the crash_tip toast with the handler's appContext; it prepares a
 * Looper first because Toast needs one on the calling thread.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;
import android.widget.Toast;

import com.obraren.tool.statistics.R;

class CrashTipThread extends Thread {
    final CrashHandler reporter;

    CrashTipThread(CrashHandler crashHandler) {
        this.reporter = crashHandler;
    }

    public void run() {
        Looper.prepare();
        Toast.makeText(this.reporter.appContext, R.string.crash_tip, Toast.LENGTH_LONG).show();
        // Blocks to dispatch the toast's messages, and nothing here quits the loop.
        Looper.loop();
    }
}
