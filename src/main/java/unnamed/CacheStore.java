/*
 * Static accessors over one named MMKV store that holds a string, a long, and a content value
 * saved together with its save time. No accessor caches the store: each one gets it again through
 * getStore. Keys that are missing read back as "" or 0.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class CacheStore {
    private static final String STORE_NAME = com.quavafen.callshow.StringDecoder.decode("");
    private static final String VALUE_KEY = com.quavafen.callshow.StringDecoder.decode("");
    private static final String TIMESTAMP_KEY = com.quavafen.callshow.StringDecoder.decode("");
    private static final String LONG_KEY = com.quavafen.callshow.StringDecoder.decode("");
    private static final String STRING_KEY = com.quavafen.callshow.StringDecoder.decode("");

    /**
     * Reads the entry that setValue writes under STRING_KEY, or "" if nothing has been stored
     * there.
     */
    public static String getValue() {
        String string = getStore().getString(STRING_KEY, "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    public static void setValue(String value) {
        getStore().encode(STRING_KEY, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Opens the store by STORE_NAME on every call, so every accessor here reads and writes the
     * same store.
     */
    public static MMKV getStore() {
        MMKV mmkvWithID = MMKVUtils.mmkvWithID(STORE_NAME);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mmkvWithID;
    }

    /**
     * The content and the current time in milliseconds are written by two separate encodes. A
     * reader that runs between them can see the new content paired with the old timestamp.
     */
    public static void saveWithTimestamp(String content) {
        getStore().encode(VALUE_KEY, content);
        getStore().encode(TIMESTAMP_KEY, System.currentTimeMillis());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads the entry that setLongValue writes, or 0 when it is absent.
     */
    public static long getLongValue() {
        long aLong = getStore().getLong(LONG_KEY, 0L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return aLong;
    }

    /**
     * Returns the epoch-millisecond time of the last saveWithTimestamp call, or 0 if it was never
     * called.
     */
    public static long getTimestamp() {
        long aLong = getStore().getLong(TIMESTAMP_KEY, 0L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aLong;
    }

    public static void setLongValue(long value) {
        MMKV store = getStore();
        String str = LONG_KEY;
        store.encode(str, value);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the content stored by saveWithTimestamp under VALUE_KEY, which is a different entry
     * from the one setValue writes; returns "" if none.
     */
    public static String getName() {
        String string = getStore().getString(VALUE_KEY, "");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return string;
    }
}
