package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import testsupport.grantCallShowPermissions

/**
 * The per-ROM call-show permission flows. The Huawei flow asks for the system-settings switch
 * with its voice guide, and asks once again when refused.
 */
@RunWith(RobolectricTestRunner::class)
class HuaweiPermissionFlowTest {

    @Test
    fun refusedSettingPlaysTheVoiceGuideAndShowsTheAgainDialog() {
        val app = RuntimeEnvironment.getApplication()
        val voice = DataSource.toDataSource(app,
            Uri.parse("android.resource://${app.packageName}/${R.raw.guide_permission_system_setting}"))
        ShadowMediaPlayer.addMediaInfo(voice, ShadowMediaPlayer.MediaInfo())
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the phone's permissions are granted; writing settings is not
        grantCallShowPermissions()
        shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)

        var result: Boolean? = null
        HuaweiPermissionImpl("test").checkAndRequestPermission(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(voice, players.single().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        val settingsGuide = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.test.rommatch.activity.PermissionListActivity", settingsGuide.intent.component!!.className)

        // back from the settings page, closed by its close button (no result), with the switch still
        // off: the flow asks once more
        shadowOf(activity).receiveResult(settingsGuide.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.fragments.filterIsInstance<PermissionRequestAgainDialog>().single()
        assertNull(result)
        again.requireView().findViewById<android.view.View>(R.id.giveup).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, result)
        assertTrue(again.isRemoving || !again.isAdded)
    }

    /** On a Xiaomi and on a Huawei phone, the call show's setting goes on once the user has granted what it asks. */
    @Test
    fun xiaomiAndHuaweiFlowsPassOnceThePermissionsAreGranted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        grantCallShowPermissions()
        for (brand in listOf("Xiaomi", "HUAWEI")) {
            ShadowBuild.setBrand(brand)
            ShadowBuild.setManufacturer(brand)
            ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null) // the app's start read the ROM already
            var result: Boolean? = null
            CallshowPermissionManager.checkAndRequestPermission(activity, "test") { result = it }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(brand, true, result)
        }
    }
}
