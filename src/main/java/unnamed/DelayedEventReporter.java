/*
 * Events are recorded in a StatCacheHandler that is built with this reporter, and each event also
 * asks that queue to schedule a cleanup. After that, one delayed Runnable is posted on a Handler,
 * and when it fires it drains the queue through cleanupAll. The scheduled flag links scheduleFlush
 * and run: only one post is pending between a post and its execution.
 */
package unnamed;

import android.os.Handler;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 事件先写入队列，再通过 Handler 延迟 15 秒统一上报；同一时间只保留一个待执行的上报任务。
 */
public final class DelayedEventReporter implements EventReporter, Runnable, Marker2 {

    /**
     * 15 seconds is 15000 ms, which is the wait between posting and run firing.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final StatCacheHandler queue;

    /**
     * Set when a run is posted and cleared when it executes, so events in between add no further
     * posts.
     */
    private volatile boolean scheduled;

    private Handler handler;

    public DelayedEventReporter(final EventConfig config) {
        this.queue = new StatCacheHandler(config, this);
        this.handler = RomChecker.getHandler(StringDecoder.decode(""), null);
        queue.requestFlush();
        queue.scheduleCleanup(1);
        scheduleFlush(1);
    }

    @Override
    public void onEvent(final String event, final JSONObject json) {
        this.queue.recordEvent(event, json);
        this.queue.scheduleCleanup(20);
        scheduleFlush(3);
    }


    public void onEventJson(final JSONObject wholeJson) {
        this.queue.enqueueJsonEvents(wholeJson);
    }

    @Override
    public void flush() {
        // Drains at once without touching scheduled, so an already posted run still fires later.
        this.queue.cleanupAll();
    }

    public void scheduleFlush(int limit) {
        StringDecoder.decode("");
        RomChecker.ensureInitialized();
        if (scheduled) {
            return;
        }

        this.scheduled = true;
        StringDecoder.decode("");
        RomChecker.ensureInitialized();
        // Posting this object means run() is what executes after the delay.
        handler.postDelayed(this, RETRY_DELAY_MILLIS);
    }

    @Override
    public void run() {
        // Cleared before draining, so an event that arrives during cleanupAll can post a fresh
        // run.
        scheduled = false;
        this.queue.cleanupAll();
    }
}
