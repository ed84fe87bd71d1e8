/*
 * Runs a Runnable periodically on a Handler, driven by message codes. Code 1 posts a first tick
 * after startDelay, codes 0 and 2 post one after repeatDelay, and code 3 runs the task and reposts
 * itself every repeatDelay. A persisted boolean records whether a first run has happened, which
 * selects the code that stop posts. schedule must be called before start, since both paths run the
 * stored task.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

class TaskScheduler {

    private class TickHandler extends Handler {

        TickHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Removing pending ticks before reposting keeps a single tick chain alive.
                case 0: // '\0'
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, repeatDelay);
                    break;

                case 1: // '\001'
                    Message message2 = Message.obtain();
                    message2.what = 3;
                    // arg1 marks the first tick after the start delay
                    message2.arg1 = (int) startDelay;
                    sendMessageDelayed(message2, startDelay);
                    break;

                case 3: // '\003'
                    task.run();
                    // For example, with startDelay 5000 the first tick has arg1 5000 and saves the
                    // flag, while later ticks have arg1 0 and skip it. If startDelay is 0, every
                    // tick matches. A delay above Integer.MAX_VALUE truncates on the cast and
                    // never matches.
                    if (message.arg1 == startDelay) {
                        saveShownFlag();
                    }
                    sendEmptyMessageDelayed(3, repeatDelay);
                    break;

                case 2: // '\002'
                    // Unlike case 0, this does not clear existing code-3 messages before posting.
                    sendEmptyMessageDelayed(3, repeatDelay);
                    break;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    private Handler handler;
    private SharePrefenceUtils prefs;
    private Runnable task;
    private long startDelay;
    private long repeatDelay;
    private boolean shownOnce;
    private boolean running;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the constructor must run on
     * a thread that has one.
     */
    public TaskScheduler() {
        handler = new TickHandler();
        prefs = new SharePrefenceUtils(com.xm.ark.adcore.core.SdkBootstrap.getApplication(), com.quavafen.callshow.StringDecoder.decode(""));
        // Read from preferences, so the first-run state survives process restarts.
        shownOnce = prefs.getBoolean(com.quavafen.callshow.StringDecoder.decode(""), false);
        // Starts as true, so the first stop(), reached through schedule(), posts a message and
        // begins ticking.
        running = true;
    }

    private void saveShownFlag() {
        shownOnce = true;
        prefs.putBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fields are stored before stop(), so the tick chain it starts uses the new task and delays.
     */
    void schedule(Runnable task, long startDelay, long repeatDelay) {
        this.task = task;
        this.startDelay = startDelay;
        this.repeatDelay = repeatDelay;
        stop();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void start() {
        // Pending ticks are cancelled before the task runs synchronously on the caller's thread.
        handler.removeMessages(3);
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        running = true;
        for (int i = 0; i < 10; i++) {
        }
        task.run();
        if (!shownOnce) {
            saveShownFlag();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    void stop() {
        // Posting only while running means repeated stop calls start at most one chain. The code
        // posted depends on whether the first run has been recorded.
        if (running) {
            if (!shownOnce) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        running = false;
        for (int i = 0; i < 10; i++) {
        }
    }

}
