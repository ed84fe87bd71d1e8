package testsupport;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * MMKV's storage is a native library built for Android devices only; under Robolectric its stores
 * are kept in memory, one map per store id (robolectric.properties names this shadow).
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static final Map<String, Long> HANDLES = new HashMap<>();

    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    @RealObject
    private MMKV realObject;

    /** Empties every store; a store keeps its handle, which the app's singletons hold on to. */
    @Resetter
    public static synchronized void reset() {
        STORES.values().forEach(Map::clear);
    }

    private static synchronized MMKV open(String id) {
        Long handle = HANDLES.get(id);
        if (handle == null) {
            handle = (long) HANDLES.size() + 1;
            HANDLES.put(id, handle);
            STORES.put(handle, new HashMap<>());
        }
        return ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, handle));
    }

    private static synchronized Map<String, Object> store(long handle) {
        return STORES.computeIfAbsent(handle, h -> new HashMap<>());
    }

    /** A value stored under the key with another type reads as the default, as MMKV's own decoding does. */
    private static synchronized <T> T get(long handle, String key, T defaultValue, Class<T> type) {
        Object value = store(handle).get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    private static synchronized boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    private long handle() {
        return ReflectionHelpers.getField(realObject, "nativeHandle");
    }

    @Implementation
    protected static String initialize(Context context) {
        String rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return open(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode) {
        return open(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        return open(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, String rootPath) {
        return open(id);
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return open("mmkv.default");
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue, Boolean.class);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue, Integer.class);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue, Long.class);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue, Float.class);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue, Double.class);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        if (value == null) {
            synchronized (ShadowMMKV.class) {
                store(handle).remove(key);
            }
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue, String.class);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        return get(handle, key, null, String[].class);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, null, byte[].class);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        synchronized (ShadowMMKV.class) {
            return store(handle).containsKey(key);
        }
    }

    @Implementation
    protected long count(long handle) {
        synchronized (ShadowMMKV.class) {
            return store(handle).size();
        }
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        synchronized (ShadowMMKV.class) {
            store(handle).remove(key);
        }
    }

    @Implementation
    protected String[] allKeys() {
        synchronized (ShadowMMKV.class) {
            Set<String> keys = new HashSet<>(store(handle()).keySet());
            return keys.toArray(new String[0]);
        }
    }

    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            store(handle()).clear();
        }
    }
}
