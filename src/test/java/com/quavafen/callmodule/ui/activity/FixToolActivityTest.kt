package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.os.PowerManager
import android.widget.ExpandableListView
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.test.rommatch.activity.PermissionListActivity
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import testsupport.SdkTestSupport

/** The permission-fix tool lists the repair's permissions and its own items, pending apart from granted. */
@RunWith(RobolectricTestRunner::class)
class FixToolActivityTest {

    private fun ids(list: ExpandableListView, group: Int) =
        (0 until list.expandableListAdapter.getChildrenCount(group))
            .map { (list.expandableListAdapter.getChild(group, it) as PermissionItemInfo).permissionId }

    private fun openTool(notificationsOn: Boolean): FixToolActivity {
        val app = RuntimeEnvironment.getApplication()
        val known = listOf(1, 2, 3, 31, 100).associateWith { AutoPermission(it) }
        RomPermissionManager.getInstance().configure(app, RomInfo.Builder().setPermissions(HashMap(known)).build())
        SdkTestSupport.await { PermissionHelper.isHandled() }
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(notificationsOn)
        // opened by its route, as the WeChat show's provider and the strong-permission dialog open it
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build("/callshow/FixToolActivity").navigation(launcher)
        val tool = Robolectric.buildActivity(FixToolActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return tool
    }

    @Test
    fun listsPendingAndGrantedItemsAndAnItemOpensItsSettingsGuide() {
        val tool = openTool(notificationsOn = false)
        val list = tool.findViewById<ExpandableListView>(R.id.expand_list_view)

        // notifications are off; device admin (14) is the tool's own item, not yet confirmed (battery, 15,
        // is left out: the next test follows it)
        assertEquals(2, list.expandableListAdapter.groupCount)
        assertEquals(listOf(2, 14), ids(list, 0) - 15)
        assertEquals(listOf(1, 3, 31, 100), ids(list, 1).sorted() - 15)

        val row = list.expandableListAdapter.getChildView(0, 0, false, null, FrameLayout(tool))
        row.findViewById<android.view.View>(R.id.tv_open).performClick()
        assertEquals(PermissionListActivity::class.java.name, shadowOf(tool).nextStartedActivity.component!!.className)
    }

    @Test
    fun grantedItemsFollowTheRepairStatesTheUsersConfirmationAndTheDefaultDialer() {
        val tool = openTool(notificationsOn = true)
        val list = tool.findViewById<ExpandableListView>(R.id.expand_list_view)
        // every repair permission is on: the default-dialer item (-1) joins the pending ones
        assertEquals(listOf(14, 15, -1), ids(list, 0))

        // battery (15): the system already ignores the app's optimizations; once asked, it counts as granted
        shadowOf(tool.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(tool.packageName, true)
        list.expandableListAdapter.getChildView(0, 1, false, null, FrameLayout(tool))
            .findViewById<android.view.View>(R.id.tv_open).performClick()
        Robolectric.buildActivity(FixToolActivity::class.java, tool.intent).setup().get().let { again ->
            shadowOf(Looper.getMainLooper()).idle()
            val relisted = again.findViewById<ExpandableListView>(R.id.expand_list_view)
            assertEquals(listOf(14, -1), ids(relisted, 0))
            assertEquals(listOf(1, 2, 3, 15, 31, 100), ids(relisted, 1).sorted())
        }
    }
}
