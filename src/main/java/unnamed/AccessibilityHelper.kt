package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

/** The app's accessibility service (used by the WeChat call show): whether it is on, and its settings page. */
object AccessibilityHelper {

    fun isEnabled(context: Context): Boolean {
        val services = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return services?.split(':')?.any { it.startsWith(context.packageName + "/") } == true
    }

    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
