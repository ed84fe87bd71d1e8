package unnamed

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ext.CalendarExt
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusHelper
import com.obraren.tool.utils.SpUtils
import java.util.Calendar

class GuideCheckTask(private val lifecycleOwner: LifecycleOwner, private val dayFirst: Boolean) : ChainStep() {

    override fun execute() {
        val isCinema = GuideManager.cinemaFlag
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val skipGuide = if (GuideState.isOpenedToday()) true else !isCinema
        val sdkInt = Build.VERSION.SDK_INT
        if (System.currentTimeMillis() < sdkInt) {
            println("i am a java")
        }
        if (skipGuide) {
            getNext()?.execute()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            BusHelper.observe(StringDecoder.decode(""), lifecycleOwner, CinemaStateObserverB(this))
            BusHelper.observe(StringDecoder.decode(""), lifecycleOwner, CinemaStateObserver(this))
            val lastTime = SpUtils.getLong(StringDecoder.decode(""), 0L)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            val calendar = Calendar.getInstance()

            if (lastTime < CalendarExt.getTodayZeroTime(calendar)) {
                GuideManager.prefs.setCount(0)
                scheduleGuideCheck()
            } else {
                val count = GuideManager.prefs.getCount()
                val limit = GuideManager.mode
                if (System.currentTimeMillis() < sdkInt) {
                    println("i am a java")
                }
                if (count < limit) {
                    scheduleGuideCheck()
                } else {
                    getNext()?.execute()
                }
            }
            if (System.currentTimeMillis() < sdkInt) {
                println("i am a java")
            }
        }
    }

    private fun scheduleGuideCheck() {
        GuideManager.prefs.setLongPref(System.currentTimeMillis())
        CommonABTestManager.fetchAbTest(388) { code, result ->
            handleAbTestResult(this, code, result)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        private fun handleAbTestResult(
            task: GuideCheckTask,
            code: Int,
            result: String?
        ) {
            val matched = StringDecoder.decode("").equals(result, true)
            if (!task.dayFirst && matched) {
                NotificationPermissionHelper.recordEvent(StringDecoder.decode(""))
            } else {
                NotificationPermissionHelper.recordEventWithParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to task.dayFirst
                )
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
