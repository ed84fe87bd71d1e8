package com.quavafen.callmodule.custom.vm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Video.Media
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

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
}
