package com.quavafen.callmodule.dialog

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The in-app push banner opens by its route as a window at the top of the screen in the style
 * it is sent, stays through the back key, and closes itself after 10 s, or at once by its close button.
 */
@RunWith(RobolectricTestRunner::class)
class InsidePushDialogTest {

    private fun open(): InsidePushDialog {
        val postcard = ARouter.getInstance().build("/callshow/InsidePushDialog").withInt("style", 1)
        LogisticsCenter.completion(postcard)
        assertEquals(InsidePushDialog::class.java, postcard.destination)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), postcard.destination).putExtras(postcard.extras)
        return Robolectric.buildActivity(InsidePushDialog::class.java, intent).setup().get()
    }

    @Test
    fun theBannerShowsAtTheTopAndClosesItselfAfterItsTime() {
        val banner = open()
        assertEquals(Gravity.TOP, banner.window.attributes.gravity)
        assertEquals(R.mipmap.ic_inside_push_style1, shadowOf(banner.findViewById<ImageView>(R.id.iv_image).drawable).createdFromResId)
        banner.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertFalse(banner.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(banner.isFinishing)
    }

    @Test
    fun theCloseButtonClosesTheBanner() {
        val banner = open()
        banner.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(banner.isFinishing)
    }
}
