/*
 * Returns true when no first-open time is stored (0) or when the stored time is at or after
 * CalendarExt.startOfDayMillis for the current Calendar.
 */
package unnamed

import callshow.common.util.ext.CalendarExt
import com.obraren.tool.utils.SpUtils

import java.util.Calendar

fun isOpenedToday(): Boolean {
    val lastOpenTime =
        SpUtils.getLong("KEY_USER_FIRST_OPEN_APP_TIME", 0L).let {
            if (it == 0L) {
                true
            } else {
                val todayTime = CalendarExt.startOfDayMillis(Calendar.getInstance())
                it >= todayTime
            }
        }

    return lastOpenTime
}
