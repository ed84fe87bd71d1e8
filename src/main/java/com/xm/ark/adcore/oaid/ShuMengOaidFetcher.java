/*
 * Requests the OAID from the ShuMeng SDK and passes the outcome to an OaidCallback, racing the SDK
 * against a 3-second timeout on the main looper. requestIds arms the timeout and initialises the
 * SDK with the key. After 200 ms on a worker thread it asks for the id. The listener cancels the
 * timeout and treats an empty id, or one of three fixed strings, as failure -1. onTimeout reports
 * 500 and clears the callback, so a late SDK answer is dropped.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * oaid通过数盟的sdk获取
 */
public class ShuMengOaidFetcher {
    private OaidCallback callback;
    private Handler handler;
    private Runnable timeoutTask;

    public ShuMengOaidFetcher(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * After reporting, the callback is nulled, so the timeout fires it at most once and later SDK
     * results reach nobody.
     */
    private void onTimeout() {
        if (callback == null)
            return;
        callback.onFailure(500);
        StringDecoder.decode("");
        callback = null;
    }

    /**
     * cid is the ShuMeng app key; each call makes a new handler and timeout task.
     */
    public void requestIds(final Context context, String cid) {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        handler.postDelayed(timeoutTask, 3000);

        Main.init(context, cid);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        // The id query runs 200 ms later on a worker thread, after the init and config calls
        // above.
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String oaid) {
                        // handler is non-null only until the first listener call, so the timeout
                        // is cancelled once; a result arriving after the timeout still meets the
                        // callback null checks below.
                        if (handler != null) {
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }
                        // An empty id, or one equal to any of three fixed strings, is a failure
                        // with code -1.
                        if (TextUtils.isEmpty(oaid) || StringDecoder.decode("").equals(oaid) ||
                                StringDecoder.decode("").equals(oaid) || StringDecoder.decode("").equals(oaid)) {
                            StringDecoder.decode("");
                            if (callback != null)
                                callback.onFailure(-1);
                        } else {
                            StringDecoder.decode("");
                            if (callback != null)
                                callback.onSuccess(oaid);
                        }
                    }
                });
            }
        }, 200);
    }

    /**
     * Failure codes sent from this class are 500 for the timeout and -1 for an unusable id.
     */
    public interface OaidCallback {
        void onFailure(int code);

        void onSuccess(String oaid);
    }
}
