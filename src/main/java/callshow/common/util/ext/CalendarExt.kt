package callshow.common.util.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.Calendar

/** Day boundaries and second countdowns. */
object CalendarExt {

    /** Midnight at the start of [calendar]'s day, in milliseconds; [calendar] is left as it was. */
    @JvmStatic
    fun startOfDayMillis(calendar: Calendar): Long {
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    @JvmStatic
    fun startOfDay(calendar: Calendar): Long = startOfDayMillis(calendar)

    @JvmStatic
    fun dayStartMillis(calendar: Calendar): Long = startOfDayMillis(calendar)

    @JvmStatic
    fun getTodayStartMillis(calendar: Calendar): Long = startOfDayMillis(calendar)

    @JvmStatic
    fun getTodayZeroTime(calendar: Calendar): Long = startOfDayMillis(calendar)

    /**
     * Counts down in [scope]: [onTick] gets totalSeconds, totalSeconds - 1, ... 1, a second apart,
     * then [onFinish] runs one second after the last tick. Cancelling the job skips [onFinish].
     */
    @JvmStatic
    fun countDown(totalSeconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job =
        flow {
            for (second in totalSeconds downTo 1) {
                emit(second)
                delay(1000)
            }
        }.onEach { onTick(it) }
            .onCompletion { cause -> if (cause == null) onFinish() }
            .launchIn(scope)
}
