package com.obraren.tool.router

import android.app.NotificationManager
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callshow.module.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer
import testsupport.SdkTestSupport
import unnamed.ScreenCaptureService
import unnamed.ToolLaunchServiceImpl

/**
 * The tool providers answer through ProviderManager: the notification tool posts its resident
 * notification, whose tap starts the launch page as that entry, and the launch-state check asks the
 * backend and keeps its answer for 15 s.
 */
@RunWith(RobolectricTestRunner::class)
class ProviderManagerTest {

    @Test
    fun theToolProvidersAnswerThroughProviderManager() {
        val app = RuntimeEnvironment.getApplication()
        val notify = ProviderManager.getInstance().notifyProvider!!
        assertTrue(notify is ScreenCaptureService)
        assertTrue(notify.isSupported())
        assertFalse(notify.isEnabled())
        notify.initNotify(app)
        assertTrue(notify.isEnabled())
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component!!.className)
        assertEquals(ShortcutType.NOTIFY_RESIDENT, tap.getParcelableExtra<ShortcutParcel>("shortcut_parcel")!!.type)

        ToolUtils.init() // the tool library's network client, as the app's start makes it
        val launch = ProviderManager.getInstance().toolLaunchProvider!!
        assertTrue(launch is ToolLaunchServiceImpl)
        val asked = BackendServer.received("app").size
        var state: Boolean? = null
        launch.checkLaunchState { state = it }
        assertTrue(SdkTestSupport.await { state != null })
        assertEquals(asked + 1, BackendServer.received("app").size)
        assertEquals(true, state)

        // the backend answered: within 15 s a check answers that state without asking again
        state = null
        launch.checkLaunchState { state = it }
        assertEquals(true, state)
        assertEquals(asked + 1, BackendServer.received("app").size)
    }
}
