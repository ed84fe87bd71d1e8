package callshow.common.util

import android.os.Build
import callshow.common.util.ext.CalendarExt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import java.util.Calendar

/** The state of the app and of the device that the shared pages ask about. */
object AppStateUtils {

    private const val KEY_LAST_ACTIVE_DAY = "app_state_last_active_day"

    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun isOppoDevice(): Boolean = RomUtils.isOppo() || "OPPO".equals(Build.MANUFACTURER, ignoreCase = true)

    /** The system lets an app ask for the notification permission from Android 13 on. */
    @JvmStatic
    fun canRequestPermission(): Boolean = Build.VERSION.SDK_INT >= 33

    @JvmStatic
    fun isAppForeground(): Boolean = AppUtils.isAppForeground()

    /** True for the first call of each calendar day: the app's daily activity is counted once a day. */
    @JvmStatic
    fun isDailyActivity(): Boolean {
        val today = CalendarExt.startOfDayMillis(Calendar.getInstance())
        if (SettingsStore.getLong(KEY_LAST_ACTIVE_DAY, 0L) == today) return false
        SettingsStore.putLong(KEY_LAST_ACTIVE_DAY, today)
        return true
    }
}
