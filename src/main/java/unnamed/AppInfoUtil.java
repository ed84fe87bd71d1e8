/*
 * Looks up an installed app's icon and display label through the PackageManager, given a package
 * name. Both lookups return null instead of throwing when the context or name is null or the
 * lookup fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

@SuppressLint("NewApi")
public final class AppInfoUtil {

    /**
     * 获取app icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for no extra metadata. A package that is not installed makes this throw
            // NameNotFoundException, which the catch turns into null.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取app name
     */
    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationLabel returns a CharSequence, so a label that is not a String fails
            // the cast and also ends in null.
            return (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
