package unnamed

import callshow.common.util.ext.CalendarExt
import com.obraren.tool.utils.SpUtils
import java.util.Calendar

/** When the guide's last step (the unlock page) last opened: it opens once a day at most. */
object GuideState {

    private const val KEY_OPENED_AT = "guide_video_opened_at"

    fun markOpened() {
        SpUtils.putLong(KEY_OPENED_AT, System.currentTimeMillis())
    }

    fun isOpenedToday(): Boolean =
        SpUtils.getLong(KEY_OPENED_AT, 0L) >= CalendarExt.getTodayZeroTime(Calendar.getInstance())
}
