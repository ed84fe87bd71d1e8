package com.quavafen.callshow.main

import android.app.Activity
import android.os.Looper
import com.obraren.tool.utils.SpUtils
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.StandIn
import testsupport.LaunchPage
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainBackPressedTest {

    /**
     * The back-press rule of a first session: the first press asks for the exit ad and stays, and
     * so do the presses of the next 5 s; after that a press tells "press again to exit", one more
     * than 2 s later tells it again, and one within 2 s exits.
     */
    @Test
    fun exitAdFirstThenPressAgainToExit() {
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pressed = MainBackPressed()

        assertFalse(pressed.tryShowAd(activity))
        assertFalse(pressed.tryShowAd(activity))
        assertEquals(0, ShadowToast.shownToastCount())

        looper.idleFor(Duration.ofSeconds(5))
        assertFalse(pressed.tryShowAd(activity))
        assertEquals(1, ShadowToast.shownToastCount())

        looper.idleFor(Duration.ofSeconds(2))
        assertFalse(pressed.tryShowAd(activity))
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(pressed.tryShowAd(activity))
    }

    @After
    fun forgetTheAdIds() = System.clearProperty(StandIn.KNOWN_IDS).let {}

    /**
     * From the launcher: on the main screen, the first back press of the day loads the exit ad of
     * its position, a full-screen one, which shows and opens its banner page; the main screen stays.
     */
    @Test
    fun theDaysFirstBackPressOnTheMainScreenShowsTheExitAd() {
        System.setProperty(StandIn.KNOWN_IDS, "standin-exit-ad")
        val app = RuntimeEnvironment.getApplication()
        val opened = LaunchPage().open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()

        main.onBackPressedDispatcher.onBackPressed()
        testsupport.awaitStartedPage(BackPressFlowAdActivity::class.java, 20_000)
        assertTrue(MainBackPressed.isAdShown())
        assertFalse(main.isFinishing)
    }

    /**
     * One exit ad a day: with yesterday's ad on record, today's first back press asks for the exit
     * ad; once it has shown, a back press of a later main screen of the same day tells "press again
     * to exit" instead.
     */
    @Test
    fun aLaterDayShowsOneExitAdThatDay() {
        val yesterday = System.currentTimeMillis() - Duration.ofDays(1).toMillis()
        fun key(name: String) = ReflectionHelpers.getStaticField<String>(MainBackPressed::class.java, name)
        SpUtils.putLong(key("lastShowKey"), yesterday)
        SpUtils.putObject(key("showCountKey"), AdShowCount(1, yesterday))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val first = MainBackPressed()
        first.recordFirstShow()
        assertFalse(first.tryShowAd(activity))
        assertEquals(0, ShadowToast.shownToastCount())
        first.showAd(first, activity) // what the exit ad's listener does once the ad has loaded

        val later = MainBackPressed()
        later.recordFirstShow()
        assertFalse(later.tryShowAd(activity))
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
