package com.obraren.tool.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

/**
 * The app's preference store: values kept in SharedPreferences (through utilcode's SPUtils),
 * objects kept as JSON.
 */
public final class SpUtils {

    private static final Gson GSON = new Gson();

    private SpUtils() {
    }

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().put(key, value);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().put(key, value);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().put(key, value);
    }

    /** Stores a value by its type; null removes the key. */
    public static void put(String key, Object value) {
        if (value == null) {
            sp().remove(key);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            sp().put(key, (Float) value);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else {
            putObject(key, value);
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        if (value == null) {
            sp().remove(key);
        } else {
            putString(key, GSON.toJson(value));
        }
    }
}
