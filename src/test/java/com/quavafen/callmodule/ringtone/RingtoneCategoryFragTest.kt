package com.quavafen.callmodule.ringtone

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.MediaStore
import android.media.RingtoneManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import testsupport.SdkTestSupport

/** J18: the ringtones tab lists the first category's ringtones; one plays, and setting it makes it the system ringtone. */
@RunWith(RobolectricTestRunner::class)
class RingtoneCategoryFragTest {

    @Test
    fun aCategoryListsItsRingtonesOnePlaysAndBecomesTheSystemRingtone() {
        ToolUtils.init()
        val app = RuntimeEnvironment.getApplication()
        // the view-model factory keeps the first test's Application for the JVM: the page's models must get this one
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS)
        Robolectric.buildContentProvider(AudioStore::class.java).create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val tab = ARouter.getInstance().build("/callshow/RingtoneClassifyFragment").navigation() as Fragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        var list: RecyclerView? = null
        assertTrue(SdkTestSupport.await {
            list = host.findViewById(R.id.recycler_view)
            (list?.adapter?.itemCount ?: 0) > 0
        })
        val adapter = list!!.adapter as RingtoneItemAdapter
        assertEquals(listOf("Morning bell", "Bright day"), adapter.data.map { it.songName })

        fun row(position: Int): View {
            list!!.measure(0, 0)
            list!!.layout(0, 0, 1000, 2000)
            return list!!.findViewHolderForAdapterPosition(position)!!.itemView
        }
        row(0).findViewById<View>(R.id.iv_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val playing = ViewModelProvider(host).get(RingtonePlayingViewModel::class.java).playingState.value!!
        assertTrue(playing.isPlaying)
        assertEquals(0, playing.position)
        assertTrue(ViewModelProvider(host).get(RingtonePlayingViewModel::class.java).player.isPlaying())

        row(1).findViewById<View>(R.id.btn_set).performClick()
        assertTrue(SdkTestSupport.await { RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null })
    }

    /** The media store as far as a ringtone's set reaches it: it keeps no rows, numbers the inserted ones and types them as audio. */
    class AudioStore : ContentProvider() {
        private var inserted = 0L
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++inserted)
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
