package com.quavafen.callmodule.fakepage

import android.content.Intent
import android.os.Vibrator
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity
import com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity
import com.quavafen.callshow.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer
import testsupport.SdkTestSupport
import testsupport.grantCallShowPermissions

/** The template pages: the simulated incoming call and the web theme's detail page. */
@RunWith(RobolectricTestRunner::class)
class FakePagesTest {

    /** J34: the virtual call vibrates while it rings; answering stops it and shows the call's screen, whose action ends it. */
    @Test
    fun theVirtualCallRingsIsAnsweredAndEnds() {
        val activity = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java).setup().get()
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)

        activity.findViewById<View>(R.id.btn_answer).performClick()
        assertFalse(vibrator.isVibrating)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group_in_call).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.group_incoming).visibility)

        activity.findViewById<View>(R.id.btn_in_call_action).performClick()
        assertTrue(activity.isFinishing)
    }

    /** J34: a tap on the web theme's preview downloads the theme's video (its URL as the page is handed it) and sets it as call show. */
    @Test
    fun theWebThemePageSetsItsThemeUrl() {
        val url = "http://127.0.0.1:${BackendServer.start()}/media/t1/theme3.mp4"
        ThemeDao.getCurrentSettingTheme()?.let { ThemeDao.remove(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeWebThemeDetailActivity::class.java)
            .putExtra(StringDecoder.decode(""), url)
        val activity = Robolectric.buildActivity(FakeWebThemeDetailActivity::class.java, intent).setup().get()
        grantCallShowPermissions()

        activity.findViewById<View>(R.id.iv_preview).performClick()

        // set, and the page's setting animation gone again
        assertTrue(SdkTestSupport.await { activity.findViewById<View>(R.id.btn_set_theme).visibility == View.GONE })
        assertEquals(url, ThemeDao.getCurrentSettingTheme()?.videoUrl)
    }
}
