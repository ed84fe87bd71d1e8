package unnamed

import android.content.ComponentName
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.norvarix.wxshow.service.WxShowAccessibilityService
import com.obraren.tool.utils.SpUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.test.rommatch.activity.PermissionGuideActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import standin.server.BackendServer
import testsupport.SdkTestSupport

/** The WeChat call show: the theme page's WeChat action and the show's provider (/wxshow/provider). */
@RunWith(RobolectricTestRunner::class)
class WeChatShowTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun accessibilityService(on: Boolean) {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, if (on) 1 else 0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, WxShowAccessibilityService::class.java).flattenToString())
    }

    /** The theme page's WeChat action (request 1002) on a theme of the server; the results of the set. */
    private fun wechatAction(host: FragmentActivity): ArrayList<Boolean> {
        val model = ThemeShowViewModel()
        model.currentTheme = ThemeData(id = "8014", title = "Variant 4",
            videoUrl = "http://127.0.0.1:${BackendServer.start()}/media/t1/theme4.mp4")
        val results = ArrayList<Boolean>()
        model.getSetWechatShowLiveData().observeForever { results += it }
        model.downWxVideo(host, 1002)
        return results
    }

    /** With the service on, the action downloads the video, hands its file to the WeChat show, starts the service and sets it. */
    @Test
    fun theWechatActionHandsTheDownloadedVideoToTheShow() {
        ShadowBuild.setBrand("HONOR")
        accessibilityService(true)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val results = wechatAction(host)

        assertTrue(SdkTestSupport.await { results.isNotEmpty() })
        assertEquals(listOf(true), results)
        assertTrue(File(SpUtils.getString("WEIXIN_CALL_SHOW", "")).length() > 0)
        assertEquals(WxShowAccessibilityService::class.java.name, shadowOf(host).nextStartedService.component!!.className)
    }

    /** With the service off, the action opens the fix tool and sets nothing; the provider's settings path opens its guide. */
    @Test
    fun withTheServiceOffTheFixToolAndTheGuideOpen() {
        accessibilityService(false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val results = wechatAction(host)

        assertTrue(SdkTestSupport.await { shadowOf(host).peekNextStartedActivityForResult() != null })
        val fixTool = shadowOf(host).nextStartedActivityForResult
        assertEquals(1002, fixTool.requestCode)
        assertEquals("wxCallShow", fixTool.intent.getStringExtra("fromPath"))
        assertTrue(results.isEmpty())

        shadowOf(host).clearNextStartedActivities()
        val manager = ServiceLocator.wechatShowManager
        assertFalse(manager.isServiceEnabled(host))
        manager.openAccessibilitySettings(host)
        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        // the guide opens over the accessibility settings (the latest comes first)
        assertEquals(listOf(PermissionGuideActivity::class.java.name, Settings.ACTION_ACCESSIBILITY_SETTINGS),
            started.map { it.action ?: it.component?.className })
    }
}
