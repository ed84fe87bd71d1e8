package callshow.common.util.ext

import callshow.common.util.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** See [CalendarExt.countDown]. */
fun countFlow(totalSeconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
    CalendarExt.countDown(totalSeconds, onTick, onFinish, scope)

/** The hour on a 12-hour clock, 1 to 12. */
fun Calendar.getHourIn12Format(): Int = get(Calendar.HOUR).let { if (it == 0) 12 else it }

fun Calendar.startOfDayMillis(): Long = CalendarExt.startOfDayMillis(this)

/** The day as yyyy-MM-dd. */
fun Calendar.toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)

/** The name of the weekday in the user's language. */
fun Calendar.weekName(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(time)

/** This many dp in pixels of the screen. */
val Int.px: Int
    get() = DensityUtils.dp(this)
