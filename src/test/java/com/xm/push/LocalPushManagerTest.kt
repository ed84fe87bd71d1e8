package com.xm.push

import android.app.NotificationManager
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.module.launch.LaunchActivity
import com.vivo.push.PushClient
import com.xm.push.activity.HotWordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer
import testsupport.LaunchPage
import testsupport.SdkTestSupport

/**
 * The push module's start registers with the push service, whose id reaches the backend, and
 * posts the image push: its view shows the image, its close button removes it, and its tap starts the
 * launch page with the push's entry, which opens the push's page (hot search).
 */
@RunWith(RobolectricTestRunner::class)
class LocalPushManagerTest {

    private val launchPage = LaunchPage()

    @Test
    fun theImagePushIsPostedAndThePushIdReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)

        LocalPushManager.init(app, false)

        assertTrue(SdkTestSupport.await { shadowOf(manager).allNotifications.isNotEmpty() })
        val pushId = "\"pushId\":\"" + PushClient.getInstance(app).regId + "\""
        assertTrue(SdkTestSupport.await { BackendServer.received("app").any { it.contains(pushId) } })
        val notification = shadowOf(manager).allNotifications.single()
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertTrue(view.findViewById<ImageView>(R.id.iv_img).drawable is BitmapDrawable)

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tap.component!!.className)
        val parcel = tap.getParcelableExtra<ShortcutParcel>("shortcut_parcel")!!
        assertEquals(ShortcutType.NOTIFY_PUSH_IMAGE, parcel.type)
        view.findViewById<android.view.View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertEquals(HotWordActivity::class.java.name, launchPage.open(tap).component!!.className)
    }
}
