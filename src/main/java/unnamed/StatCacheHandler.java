/*
 * Serialises the stat cache's database work onto one handler. Callers only post messages with
 * codes 101 to 104, and handleMessage runs them through dispatchMessage on the handler's thread.
 * Code 103 loads pending rows inside a database transaction, with this object's call as the body,
 * then hands them to cacheWriter and may ask the reporter callback for another flush. A locked
 * database makes handleMessage resend the message once with its payload wrapped in MessagePayload,
 * so every case unwraps it. Before each message, a one-time hook wraps the invalidation tracker's
 * runnable.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

final class StatCacheHandler implements Handler.Callback, Callable {
    /** Wraps a message payload that is being retried after the database was locked. */
    private static class MessagePayload {
        Object payload;
        /**
         * Set to 1 when the first retry is queued. A holder at 1 that fails again makes
         * handleMessage rethrow.
         */
        int retryCount;

        private MessagePayload() {
        }
    }

    private final StatCacheWriter cacheWriter;
    private final Handler handler;
    private final Marker2 callback;
    /**
     * Becomes true only after the tracker's runnable has been replaced, so a failed or skipped
     * hook is tried again on the next message.
     */
    private volatile boolean hookInstalled = false;
    StatCacheHandler(EventConfig config, Marker2 callback) {
        this.cacheWriter = new StatCacheWriter(config);
        this.callback = callback;
        // Created with this object as its Handler.Callback, so every message posted by the methods
        // below comes back to handleMessage.
        this.handler = DimenParser.createHandler(StringDecoder.decode(""), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message == null) {
            return false;
        }
        // Runs before each dispatch, and returns at once after the first successful hook.
        hookInvalidationTracker();
        try {
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // A locked database is retried once; a second failure is rethrown
            Message newMessage = Message.obtain(message);
            // newMessage is a copy from Message.obtain because the original is recycled after
            // handling and can't be resent. Its obj shows whether this is the first failure.
            Object origin = newMessage.obj;
            if (origin instanceof MessagePayload) {
                MessagePayload holder = (MessagePayload) origin;
                if (holder.retryCount == 1) {
                    throw e;
                }
                StatDatabaseProvider.getDatabase().endTransaction();
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(newMessage, 5000);
            } else {
                // On the first failure the original payload is wrapped with retryCount 1 and
                // resent after 3000 ms. If that try also hits a locked database, the branch above
                // rethrows.
                MessagePayload newHolder = new MessagePayload();
                newHolder.retryCount = 1;
                newHolder.payload = origin;
                newMessage.obj = newHolder;
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(newMessage, 3000);
            }
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public Object call() throws Exception {
        StatDatabaseProvider.getStatDao().deleteUploaded();
        List<Stat> statList;
        try {
            statList = StatDatabaseProvider.getStatDao().loadPendingStats();
        } catch (Exception e) {
            statList = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> ids = new ArrayList<>();
        if (statList.isEmpty()) {
            return statList;
        }
        for (Stat stat : statList) {
            ids.add(stat.sessionId);
        }
        StatDatabaseProvider.getStatDao().markUploadEnabled(ids);
        return statList;
    }

    /**
     * Builds the row on the caller's thread with a fresh session id, an empty string for null
     * content and both upload flags false. The insert happens later on the handler thread under
     * code 104.
     */
    void recordEvent(String eventName, JSONObject content) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        Message message = handler.obtainMessage(104, stat);
        handler.sendMessage(message);
    }

    /**
     * The parsed object is handled under code 102, which reads an id from each element of one of
     * its arrays and marks those rows uploaded. A null result is dropped there.
     */
    void enqueueJsonEvents(final JSONObject jsonObject) {
        JSONObject cached = NetSeverUtils.parseParamJsonObject(jsonObject);
        Message message = handler.obtainMessage(102, cached);
        handler.sendMessage(message);
    }

    /**
     * Code 103 treats this value as a minimum: pending rows are written only when at least this
     * many are not uploaded. cleanupAll's 0 lets any nonzero count through.
     */
    void scheduleCleanup(int maxCount) {
        Message message = handler.obtainMessage(103, maxCount);
        handler.sendMessage(message);
    }

    void cleanupAll() {
        scheduleCleanup(0);
    }

    void requestFlush() {
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
    }

    private void dispatchMessage(Message origin) {
        Object payload = origin.obj;
        switch (origin.what) {
            // Code 101 carries no payload. It resets the upload-enabled marks, then deletes
            // uploaded rows.
            case 101: {
                StatDatabaseProvider.getStatDao().resetUploadEnabled();
                StatDatabaseProvider.getStatDao().deleteUploaded();
                StringDecoder.decode("");
                DimenParser.logEnd();
                break;
            } case 102: {
                JSONObject json;
                // Each case unwraps MessagePayload first, since a retried message carries its
                // payload inside one.
                if (payload instanceof MessagePayload) {
                    json = (JSONObject) ((MessagePayload) payload).payload;
                } else {
                    json = (JSONObject) payload;
                }
                if (json == null) {
                    break;
                }
                JSONArray array = json.optJSONArray(StringDecoder.decode(""));
                List<String> ids = null;
                // An absent or empty array means no ids were sent back, so no rows change.
                if (array != null && array.length() != 0) {
                    ids = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        String id = object.optString(StringDecoder.decode(""));
                        ids.add(id);
                    }
                    if (ids.isEmpty()) {
                        break;
                    }
                    StatDatabaseProvider.getStatDao().markUploaded(ids);
                    String content = StringDecoder.decode("") + ids;
                    DimenParser.logEnd();
                }
                break;
            } case 103: {
                StringDecoder.decode("");
                DimenParser.logEnd();
                int minCount;
                if (payload instanceof MessagePayload) {
                    minCount = (int) ((MessagePayload) payload).payload;
                } else {
                    // A plain Integer from scheduleCleanup, unboxed by the cast. A failed count
                    // query below is treated as 0, which skips everything.
                    minCount = (int) payload;
                }
                int count;
                try {
                    count = StatDatabaseProvider.getStatDao().countNotUploaded();
                } catch (Exception e) {
                    count = 0;
                    StringDecoder.decode("");
                }
                // Any pending rows make the reporter schedule another flush with 2, before the
                // minimum check. Example: minCount 5 and count 3 schedule the flush, then break
                // without writing.
                if (callback != null && count != 0) {
                    ((DelayedEventReporter) callback).scheduleFlush(2);
                }
                if (count == 0 || count < minCount) {
                    break;
                }
                IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
                // When the ad service reports isDisableAndroidId, pending rows stay unwritten.
                if (moduleSceneAdService.isDisableAndroidId()) {
                    StringDecoder.decode("");
                    DimenParser.logEnd();
                    break;
                }
                try {
                    // runInTransaction runs this object's call, so the rows given to cacheWriter
                    // are exactly those marked upload-enabled in the same transaction. A full
                    // database is only printed.
                    List<Stat> pendingStats = (List<Stat>) StatDatabaseProvider.getDatabase().runInTransaction(this);
                    cacheWriter.write(pendingStats);
                    String message = StringDecoder.decode("") + pendingStats;
                    DimenParser.logEnd();
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            } case 104: {
                Stat stat;
                if (payload instanceof MessagePayload) {
                    stat = (Stat) ((MessagePayload) payload).payload;
                } else {
                    stat = (Stat) payload;
                }
                try {
                    // A full database drops this row after printing the error.
                    StatDatabaseProvider.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                String message = StringDecoder.decode("") + stat;
                DimenParser.logEnd();
                break;
            }
        }
    }

    /** Wraps the tracker's internal runnable once so that its exceptions are swallowed. */
    private void hookInvalidationTracker() {
        if (hookInstalled) {
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseProvider.getDatabase().getInvalidationTracker();
            // The field is looked up by name on the tracker's runtime class. Any reflection
            // failure is caught below and leaves hookInstalled false.
            Field refreshField = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            refreshField.setAccessible(true);
            final Runnable originalRunnable = (Runnable) refreshField.get(tracker);
            // A null runnable returns without setting the flag, so the hook is tried again on
            // later messages.
            if (originalRunnable == null) {
                return;
            }
            Runnable wrappedRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        StringDecoder.decode("");
                    }
                }
            };
            refreshField.set(tracker, wrappedRunnable);
            // Set last, so the flag is true only once the wrapper is in place.
            hookInstalled = true;
        } catch (Exception e) {
            StringDecoder.decode("");
        }
    }
}
