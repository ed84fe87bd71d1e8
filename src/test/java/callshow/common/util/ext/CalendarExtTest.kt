package callshow.common.util.ext

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** The guide pages count down before they go on, and daily limits reset at midnight. */
@RunWith(RobolectricTestRunner::class)
class CalendarExtTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Test
    fun countDownTicksEachSecondThenFinishesUnlessCancelled() {
        val ticks = mutableListOf<Int>()
        var finished = 0
        CalendarExt.countDown(3, { ticks.add(it) }, { finished++ }, scope)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(listOf(3, 2, 1), ticks)
        assertEquals(0, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(1, finished)

        val cancelled = CalendarExt.countDown(3, {}, { finished++ }, scope)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        cancelled.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, finished)
    }

    @Test
    fun startOfDayIsMidnightAndLeavesTheCalendarAlone() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 17, 42, 9) }
        val before = calendar.timeInMillis
        val midnight = Calendar.getInstance().apply { timeInMillis = calendar.startOfDayMillis() }
        assertEquals(5, midnight.get(Calendar.DAY_OF_MONTH))
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND) + midnight.get(Calendar.MILLISECOND))
        assertEquals(before, calendar.timeInMillis)
        assertEquals(5, calendar.getHourIn12Format())
    }
}
