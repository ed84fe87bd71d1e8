package unnamed;

import android.content.Context;

/**
 * Config values the app keeps in its preferences: the after-call page switch and value (the
 * activity channel that the device activation gave), and the values of a context's own preferences file.
 */
public final class ConfigManager {
    static final String PREFS = "config_manager";
    static final String KEY_DISABLED = "config_disabled";
    static final String KEY_ENABLED = "config_enabled";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public final String channelKey = "config_channel";

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static boolean isDisabled() {
        return AppHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DISABLED, false);
    }

    public static String getConfigValue() {
        return LaunchPrefs.getActivityChannel();
    }

    public boolean isEnabled(Context context, boolean defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, defaultValue);
    }

    public String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
