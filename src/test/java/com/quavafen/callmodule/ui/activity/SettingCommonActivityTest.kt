package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.util.MmkvSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.SdkTestSupport
import unnamed.FilePaths
import java.io.File
import kotlinx.coroutines.Job

@RunWith(RobolectricTestRunner::class)
class SettingCommonActivityTest {

    /** The settings page's switch turns call show off once the close dialog is confirmed. */
    @Test
    fun switchTurnsCallShowOff() {
        MmkvSettings.setCallShowEnabled(true)
        val page = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        page.findViewById<android.view.View>(R.id.item_call_show).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        // the page turns it off at once and again once its ringtone restore has run
        SdkTestSupport.await { page.coroutineContext[Job]!!.children.none() }
        assertFalse(MmkvSettings.isCallShowEnabled())
        assertFalse(page.findViewById<android.view.View>(R.id.iv_call_show_switch).isSelected)
    }

    /**
     * Opening the page only counts the cache; clearing it removes the image cache (covers) and the
     * downloaded theme files with their folders.
     */
    @Test
    fun clearingTheCacheRemovesTheThemeFiles() {
        Glide.tearDown() // Glide keeps the cache of the Application it was first started with
        val file = File(FilePaths.getDataDir(), "t1/theme.mp4").apply { parentFile!!.mkdirs(); writeText("video") }
        val page = Robolectric.buildActivity(SettingCommonActivity::class.java).setup().get()
        SdkTestSupport.await { page.coroutineContext[Job]!!.children.none() }
        assertTrue(file.exists())
        val cover = File(Glide.getPhotoCacheDir(page), "cover.0").apply { writeText("image") }
        page.findViewById<android.view.View>(R.id.item_clean_cache).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(SdkTestSupport.await { !cover.exists() && !file.parentFile!!.exists() })
    }
}
