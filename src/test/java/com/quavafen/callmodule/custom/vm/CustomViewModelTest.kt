package com.quavafen.callmodule.custom.vm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Video.Media
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.guide.SettingCallShowManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.SdkTestSupport
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomViewModelTest {

    /** The album's videos: one clip. */
    class Album : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                addRow(projection!!.map {
                    mapOf(Media._ID to 3, Media.TITLE to "Clip", Media.DATA to "/sdcard/DCIM/clip.mp4",
                        Media.SIZE to 2048L, Media.DURATION to 5000L)[it]
                })
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The album video picker lists the album's videos (MediaStore) with their path, title and length. */
    @Test
    fun listsTheAlbumsVideos() {
        Robolectric.setupContentProvider(Album::class.java, "media")
        val model = CustomViewModel()
        runBlocking { model.loadVideoList(Utils.getApp()) }
        ShadowLooper.idleMainLooper()
        val video = model.videoListLiveData.value!!.single()
        assertEquals(listOf<Any?>(3, "Clip", "/sdcard/DCIM/clip.mp4", 5000L),
            listOf(video.id, video.title, video.path, video.duration))
    }

    /**
     * An album video set as call show: refused, nothing changes; granted, the video is the current
     * call show, a local theme at the video's path. (The video's sound as the system ringtone is
     * the ringtone action's; it stays off here.)
     */
    @Test
    fun albumVideoBecomesTheCurrentCallShow() {
        val video = File.createTempFile("album", ".mp4").apply { writeText("video") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = CustomVideoViewModel()
        val before = ThemeDao.getCurrentSettingTheme()?.id
        SettingCallShowManager.setRingtoneEnabled(false)

        CustomVideoHandleSettingCallShow1(model, video.path, activity).invoke(false)
        ShadowLooper.idleMainLooper()
        assertEquals(false, model.resultLiveData.value)
        assertEquals(before, ThemeDao.getCurrentSettingTheme()?.id)

        CustomVideoHandleSettingCallShow1(model, video.path, activity).invoke(true)
        assertTrue(SdkTestSupport.await { model.resultLiveData.value == true })
        val current = ThemeDao.getCurrentSettingTheme()!!
        assertEquals(video.path, current.path)
        assertTrue(current.isLocal && current.isTheme)
        SettingCallShowManager.setRingtoneEnabled(true)
    }
}
