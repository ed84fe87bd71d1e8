package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Values kept in the app's preference files: a long under {@code key} in the file {@code name}
 * (the default file when the name is blank), 0 when unset.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    public static long getLong(String name, String key) {
        return SPUtils.getInstance(name).getLong(key, 0L);
    }
}
