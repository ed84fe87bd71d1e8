package com.xm.yuanqicallshow.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.mine.AboutUsActivity
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.application.part.AdSdkInitializer
import com.xm.ark.adcore.web.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer
import testsupport.SdkTestSupport

/** J29: the mine tab opens the SDK's feedback and settings pages and the about page. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {

    @Test
    fun mineTabOpensFeedbackSettingsAndAbout() {
        SdkTestSupport.resetSdk()
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        AdSdkInitializer().initAdSdk(app, false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, YuanqiMineFragment()).commitNow()

        fun opened(item: Int): String {
            host.findViewById<View>(item).performClick()
            return shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.feedback_item))
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.setting_item))
        assertEquals(AboutUsActivity::class.java.name, opened(R.id.about_us_item))
    }
}
