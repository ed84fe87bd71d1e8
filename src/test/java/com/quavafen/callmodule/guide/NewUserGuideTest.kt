package com.quavafen.callmodule.guide

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import callshow.common.bean.TablePlaqueConfigBean
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.guide.unlock.NewUserUnlockActivity
import com.quavafen.callmodule.guide.unlock.UnlockSuccessDialog
import com.quavafen.callmodule.guide.video.NewUserVideoActivity
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callshow.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testsupport.LaunchPage
import testsupport.SdkTestSupport
import java.time.Duration

/** The new-user guide, as the main screen starts it with the server's guide config, from the video page through setting to unlock. */
@RunWith(RobolectricTestRunner::class)
class NewUserGuideTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun awaitStarted(from: Activity?, page: Class<*>): Intent {
        var intent: Intent? = null
        assertTrue(page.simpleName, SdkTestSupport.await {
            intent = (if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity)
                ?: intent
            intent?.component?.className == page.name
        })
        return intent!!
    }

    @Test
    fun guideRunsFromTheVideoPageThroughSettingToUnlock() {
        ToolUtils.init()
        // what the call-show setting asks on this device: the phone's permissions, drawing over apps,
        // system settings and the default dialer
        testsupport.grantCallShowPermissions()
        // the theme's ringtone is left as it is (the system ringtone is the ringtone pages' job)
        SettingCallShowManager.setRingtoneEnabled(false)

        // a new user opens the app from the launcher: the main screen starts the guide, and the
        // config's function type 502 starts the first guide: the video page
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, LaunchPage().open(launcher)).setup().get()
        val video = Robolectric.buildActivity(NewUserVideoActivity::class.java, awaitStarted(null, NewUserVideoActivity::class.java))
            .setup().get()
        video.findViewById<android.view.View>(R.id.tv_start).performClick()
        // no reward ad to show: the page ends and the guide goes on to the setting page, counting down
        val settingIntent = awaitStarted(null, NewUserSettingActivity::class.java)
        assertTrue(video.isFinishing)
        val setting = Robolectric.buildActivity(NewUserSettingActivity::class.java, settingIntent).setup().get()
        assertTrue(setting.countDownEnabled)
        val confirm = setting.findViewById<android.view.View>(R.id.confirm_button)
        assertTrue(SdkTestSupport.await { SettingCallShowManager.hasTheme() && confirm.isShown })
        confirm.performClick()
        // the theme is downloaded and set; the success preview opens, and coming back from it ends the page
        val preview = awaitStarted(setting, SettingSuccessPreviewActivity::class.java)
        shadowOf(setting).receiveResult(preview, Activity.RESULT_OK, Intent())
        assertTrue(SdkTestSupport.await { setting.isFinishing })

        // the guide's last step: the unlock page; its count-down ends in an unlock, and the page closes
        val unlock = Robolectric.buildActivity(NewUserUnlockActivity::class.java, awaitStarted(main, NewUserUnlockActivity::class.java))
            .setup().get()
        assertTrue(SdkTestSupport.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            unlock.supportFragmentManager.fragments.any { it is UnlockSuccessDialog }
        })
        val dialog = unlock.supportFragmentManager.fragments.filterIsInstance<UnlockSuccessDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.unlock_button).performClick()
        assertEquals(true, unlock.isFinishing)
    }

    @Test
    fun theConfigsFunctionTypeDecidesWhichStepTheGuideStartsWith() {
        val manager = GuideManager()
        fun pageFor(vararg types: Int): String {
            GuideManager.featureFlag = true
            GuideManager.firstGuideFlag = false
            manager.parseConfigs(types.map { TablePlaqueConfigBean().apply { functionType = it } })
            manager.showGuide()
            return shadowOf(app).nextStartedActivity.component!!.className
        }
        val video = NewUserVideoActivity::class.java.name
        val setting = NewUserSettingActivity::class.java.name
        assertEquals(video, pageFor(500))        // the feature guide: the video page first
        assertEquals(setting, pageFor(501))      // feature off: straight to the one-tap setting
        assertEquals(video, pageFor(501, 502))   // the first guide wins over the feature switch
        assertEquals(setting, pageFor(503))      // the second guide: the setting page
        assertEquals(video, pageFor(502, 503))   // and the first guide still comes before it
    }
}
