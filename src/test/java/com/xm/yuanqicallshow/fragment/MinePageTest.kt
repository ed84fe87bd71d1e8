package com.xm.yuanqicallshow.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.util.ReflectionHelpers
import testsupport.SdkTestSupport

/**
 * The mine tab opens the SDK's feedback and settings pages and the about page; the other
 * edition's mine page shows the version and opens the privacy policy and the user agreement.
 */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {

    @Test
    fun mineTabOpensFeedbackSettingsAndAbout() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkInitializer().initAdSdk(app, false)
        // the view-model factory keeps the first test's Application for the JVM: the page's model must get this one
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, YuanqiMineFragment()).commitNow()

        fun opened(item: Int): String {
            host.findViewById<View>(item).performClick()
            return shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.feedback_item))
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.setting_item))
        assertEquals(AboutUsActivity::class.java.name, opened(R.id.about_us_item))

        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, BudingMineFragment()).commitNow()
        assertEquals("V 1.0", host.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.privacy_policy_entry))
        assertEquals(CommonWebViewActivity::class.java.name, opened(R.id.user_agreement_entry))
    }
}
