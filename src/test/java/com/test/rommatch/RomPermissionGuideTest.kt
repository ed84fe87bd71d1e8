package com.test.rommatch

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.test.rommatch.activity.PermissionListActivity
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.fragment.PermissionListFragment
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testsupport.SdkTestSupport

/** The ROM permission guide lists the permissions that the ROM config names, each with its state. */
@RunWith(RobolectricTestRunner::class)
class RomPermissionGuideTest {

    @Test
    fun listShowsTheConfigsPermissionsWithTheirStateAndOpensASettingsPage() {
        val app = RuntimeEnvironment.getApplication()
        // the permissions the app hands the guide at launch, as LaunchActivity does on a supported ROM
        val known = listOf(1, 2, 3, 31, 32, 100).associateWith { AutoPermission(it) }
        RomPermissionManager.getInstance().configure(app, RomInfo.Builder().setPermissions(HashMap(known)).build())
        SdkTestSupport.await { shadowOf(Looper.getMainLooper()).idle(); PermissionHelper.isHandled() }
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        RomPermissionManager.getInstance().openPermissionPage(launcher, 100)
        val started: Intent = shadowOf(launcher).nextStartedActivity
        val controller = Robolectric.buildActivity(PermissionListActivity::class.java, started).setup().visible()
        val page = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.supportFragmentManager.fragments.filterIsInstance<PermissionListFragment>().single().view as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        shadowOf(Looper.getMainLooper()).idle()

        // the config's full list, in its order (32 is known but not in the config); notifications are off
        val states = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.permission_state).text.toString()
        }
        assertEquals(listOf(1, 31, 2, 100, 3), PermissionHelper.getPendingPermissions().map { it.type })
        assertEquals(listOf("On", "On", "Off", "On", "On"), states)

        list.getChildAt(2).performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).nextStartedActivity.action)

        // recreated (a rotation), the page holds one list again
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<PermissionListFragment>().size)
    }
}
