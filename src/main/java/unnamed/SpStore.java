/*
 * Hands out one AlarmScheduler per key, created on first request and cached in a map. Each
 * scheduler gets the stored context and a name made from the package name, a decoded prefix and
 * the key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

public class SpStore {

    private static final String keyPrefix = StringDecoder.decode("");

    private static SpStore instance;

    private Context appContext;

    private HashMap<String, AlarmScheduler> cache = new HashMap<>();

    /**
     * Keeps the application context when there is one, so the shared instance does not retain a
     * shorter-lived context; otherwise it keeps the given context.
     */
    private SpStore(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        this.appContext = context;
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
    public static SpStore getInstance(Context context) {
        if (instance == null) {
            instance = new SpStore(context);
        }
        SpStore store = instance;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return store;
    }

    /**
     * Null or empty keys return null; map access happens under the map's lock, so concurrent
     * callers get one scheduler per key. Package "a.b" with key "k" gives the name "a.b" + prefix
     * + "k".
     */
    public AlarmScheduler getStore(String str) {
        if (TextUtils.isEmpty(str)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        synchronized (this.cache) {
            AlarmScheduler store = cache.get(str);
            if (store == null) {
                store = new AlarmScheduler(appContext, appContext.getPackageName() + keyPrefix + str);
                cache.put(str, store);
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return store;
        }
    }
}
