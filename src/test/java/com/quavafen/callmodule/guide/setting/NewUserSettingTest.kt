package com.quavafen.callmodule.guide.setting

import com.blankj.utilcode.util.SPUtils
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SdkTestSupport

/** The guide's setting page, in a JVM of its own: what it sets outlives the test. */
@RunWith(RobolectricTestRunner::class)
class NewUserSettingTest {

    /** With ads turned off, confirming on the setting page still sets the theme. */
    @Test
    fun withAdsOffTheSettingPageStillSetsTheTheme() {
        ToolUtils.init()
        testsupport.grantCallShowPermissions()
        SettingCallShowManager.setRingtoneEnabled(false)
        SPUtils.getInstance().put("activation_ad_closed", true)
        val setting = Robolectric.buildActivity(NewUserSettingActivity::class.java).setup().get()
        val confirm = setting.findViewById<android.view.View>(R.id.confirm_button)
        assertTrue(SdkTestSupport.await { SettingCallShowManager.hasTheme() && confirm.isShown })

        confirm.performClick()

        assertTrue(SdkTestSupport.await {
            shadowOf(setting).nextStartedActivity?.component?.className == SettingSuccessPreviewActivity::class.java.name
        })
    }
}
