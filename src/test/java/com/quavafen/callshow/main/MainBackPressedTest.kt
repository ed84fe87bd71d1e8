package com.quavafen.callshow.main

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
}
