package com.quavafen.callshow.module.launch

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.application.CallShowApplication
import com.quavafen.callshow.application.part.AdSdkInitializer
import com.quavafen.callshow.main.MainActivity
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.SdkTestSupport

/**
 * J1: the app's start hands ARouter the route tables of the launcher page and of the main screen
 * it leads to, and on a first run the launcher page asks for the privacy consent before anything
 * else.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theAppStartsAndTheLauncherPageAsksForThePrivacyConsent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CallShowApplication)
        for ((path, page) in listOf("/launch/LaunchActivity" to LaunchActivity::class.java, "/app/MainActivity" to MainActivity::class.java)) {
            val postcard = ARouter.getInstance().build(path)
            LogisticsCenter.completion(postcard)
            assertEquals(page, postcard.destination)
        }
        SdkTestSupport.resetSdk()
        SdkTestSupport.Server().use { server ->
            server.answer = "{\"activityChannel\":\"\",\"isNatureChannel\":true}"
            // the SDK's start as the app makes it
            AdSdkInitializer().initAdSdk(app, false)
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

            assertTrue(SdkTestSupport.await { ShadowDialog.getLatestDialog() is PrivacyAgreementDialog })
            assertFalse(launch.isFinishing)
        }
    }
}
