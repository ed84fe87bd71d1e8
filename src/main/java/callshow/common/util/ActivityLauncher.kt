package callshow.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts activities without letting a missing or refused target crash the caller. */
object ActivityLauncher {

    /** Starts [intent]; from a context that is no activity it opens a new task. True when it started. */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun start(context: Context, intent: Intent): Boolean = startActivity(context, intent)

    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean = startActivity(context, intent)

    /** Opens a system setting page, such as the default dialer choice the ringtone setting needs. */
    @JvmStatic
    fun putRingtoneSetting(context: Context, intent: Intent): Boolean = startActivity(context, intent)

    @JvmStatic
    fun startActivityWithExtras(context: Context, clazz: Class<out Activity>, vararg values: Pair<String, Any?>) =
        unnamed.ActivityLauncher.startActivityWithExtras(context, clazz, values)
}
