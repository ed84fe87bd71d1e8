/*
 * Reads the app-wide switch and channel from ConfigManager, finding a Context by reflection when
 * the caller has none.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppInfoHelper {
    private static Method currentAppMethod;

    /**
     * The Method handle is cached in a static field after the first lookup, so later calls only
     * invoke it. Any reflection failure is swallowed and leaves context null, which makes the
     * result false.
     */
    public static final boolean isEnabled() {
        Context context = null;
        try {
            if (currentAppMethod == null) {
                Method declaredMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                declaredMethod.setAccessible(true);
                currentAppMethod = declaredMethod;
            }
            context = (Context) currentAppMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            e.toString();
        }
        if (context == null) {
            return false;
        }
        // The false argument is handed to ConfigManager alongside the application context.
        return ConfigManager.getInstance().isEnabled(context, false);
    }

    public static String getChannel(Context context) {
        ConfigManager configManager = ConfigManager.getInstance();
        // The application context is used so the lookup does not depend on the caller's Activity
        // or Service context.
        return configManager.getString(context.getApplicationContext(), configManager.channelKey);
    }
}
