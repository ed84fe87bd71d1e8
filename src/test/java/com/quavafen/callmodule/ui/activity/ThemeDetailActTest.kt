package com.quavafen.callmodule.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.telecom.TelecomManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.test.rommatch.activity.PermissionListActivity
import java.io.File
import java.net.URI
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import testsupport.SdkTestSupport

/** The theme detail page: a vertical pager of the themes that the backend serves, each with its actions. */
@RunWith(RobolectricTestRunner::class)
class ThemeDetailActTest {

    private lateinit var page: ThemeDetailAct

    private lateinit var list: RecyclerView

    @Before
    fun openThePage() {
        ToolUtils.init()
        page = Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get()
        list = testsupport.themeList(page)
    }

    /** The page opens on the first theme. */
    private fun shownTheme(): ThemeData = (list.adapter as ThemeDetailsAdapter).data[0]

    /**
     * Answering the shown theme's preview call asks whether to set it; once the user agrees and
     * the phone, contacts, overlay and settings permissions and the default-dialer role are there,
     * its video is downloaded, it becomes the stored current call show and the success dialog shows.
     */
    @Test
    fun setsTheShownThemeAsTheCallShow() {
        testsupport.grantCallShowPermissions()
        testsupport.MediaStoreIndex.register() // the theme's sound becomes the system ringtone too
        val theme = shownTheme()

        list.getChildAt(0).findViewById<View>(R.id.view_video_item_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as IsSetThemeDialog).findViewById<View>(R.id.btn_confirm)!!.performClick()

        assertTrue(SdkTestSupport.await { ShadowDialog.getLatestDialog() is SettingSuccessDialog })
        assertEquals(theme.id, ThemeDao.getCurrentSettingTheme()!!.id)
    }

    /**
     * On a fresh install: setting the shown theme asks for what it needs, as the system does, one
     * group of permissions after another, then the overlay and system-settings switches on their
     * settings pages and the default-dialer role; the user grants each as it is asked, and the theme
     * becomes the call show.
     */
    @Test
    fun setsTheShownThemeOnAFreshInstallOnceTheUserGrantsWhatItAsks() {
        val app = RuntimeEnvironment.getApplication()
        testsupport.MediaStoreIndex.register() // the theme's sound becomes the system ringtone too
        val theme = shownTheme()
        list.getChildAt(0).findViewById<View>(R.id.view_video_item_answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as IsSetThemeDialog).findViewById<View>(R.id.btn_confirm)!!.performClick()

        val asked = mutableListOf<String>()
        assertTrue(SdkTestSupport.await(30_000) {
            val started = shadowOf(page).nextStartedActivityForResult?.intent
            if (started?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // the system's permission dialog: the user allows what it asks
                val names = started!!.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                asked += names
                shadowOf(app).grantPermissions(*names)
                shadowOf(page).receiveResult(started, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
            } else if (started?.action == TelecomManager.ACTION_CHANGE_DEFAULT_DIALER) {
                shadowOf(app.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(app.packageName)
                shadowOf(page).receiveResult(started, Activity.RESULT_OK, Intent())
            } else if (started?.component?.className == PermissionListActivity::class.java.name) {
                // the permission settings page: the user turns on the overlay and system-settings switches
                ShadowSettings.setCanDrawOverlays(true)
                shadowOf(app.getSystemService(AppOpsManager::class.java))
                    .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
                shadowOf(page).receiveResult(started!!, Activity.RESULT_OK, Intent())
            }
            ShadowDialog.getLatestDialog() is SettingSuccessDialog
        })
        assertTrue(asked.isNotEmpty())
        assertEquals(theme.id, ThemeDao.getCurrentSettingTheme()!!.id)
    }

    /** The page's save button puts the shown theme's video into the album. */
    @Test
    fun savesTheShownThemesVideoToTheAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val theme = shownTheme()
        list.getChildAt(0).findViewById<View>(R.id.view_video_item_download).performClick()

        val saved = File(PathUtils.getExternalDcimPath(), theme.id)
        assertTrue(SdkTestSupport.await { ShadowDialog.getLatestDialog() is SettingSuccessDialog })
        assertArrayEquals(File("stubs/server" + URI(theme.videoUrl).path).readBytes(), saved.readBytes())
    }

    /** Coming back from the system's live-wallpaper page with no wallpaper set shows no success. */
    @Test
    fun aLiveWallpaperLeftUnsetShowsNoSuccess() {
        testsupport.grantCallShowPermissions() // the app is the default dialer
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<ThemeShowFragment>().single()

        fragment.onActivityResult(ThemeShowFragment.REQUEST_CODE_SET_WALLPAPER, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ShadowDialog.getLatestDialog() is SettingSuccessDialog)
    }
}
