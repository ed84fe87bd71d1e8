package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * A channel set by hand in a debug build, read before the channel packed into the apk.
 * Empty when none is set.
 */
public final class ChannelCache {
    static final String KEY_CHANNEL = "channel_cache_channel";
    static final String KEY_CHANNEL_ID = "channel_cache_channel_id";

    private ChannelCache() {
    }

    public static String getCachedChannel() {
        return SPUtils.getInstance().getString(KEY_CHANNEL, "");
    }

    public static String getCached() {
        return getCachedChannel();
    }

    public static String getCachedChannelId() {
        return SPUtils.getInstance().getString(KEY_CHANNEL_ID, "");
    }
}
