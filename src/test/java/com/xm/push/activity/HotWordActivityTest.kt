package com.xm.push.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn
import testsupport.LaunchPage
import testsupport.SdkTestSupport

/**
 * The hot-word page, opened by its route with an entry's parcel, shows the news of the channel
 * that the backend's config of its content position names; leaving it opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class HotWordActivityTest {

    private val launchPage = LaunchPage()

    @After
    fun clearAdIds() {
        System.clearProperty(StandIn.KNOWN_IDS)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageShowsTheNewsOfItsPositionAndBackOpensTheMainScreen() {
        System.setProperty(StandIn.KNOWN_IDS, "1021")
        val app = RuntimeEnvironment.getApplication()
        val parcel = ShortcutParcel(ShortcutType.DESKTOP_SHORTCUT_SECOND, "Hot search", "/call_push/HotWordActivity", "")
        val postcard = ARouter.getInstance().build("/call_push/HotWordActivity").withParcelable("shortcut_parcel", parcel)
        LogisticsCenter.completion(postcard)
        val page = Robolectric.buildActivity(HotWordActivity::class.java, Intent(app, postcard.destination).putExtras(postcard.extras))
            .setup().get()

        val content = page.findViewById<View>(R.id.fl_container)
        assertTrue(SdkTestSupport.await { "Content 1021" in texts(content) })
        page.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(page.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
