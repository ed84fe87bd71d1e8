package com.quavafen.callmodule.ringtone

import android.Manifest
import android.content.ContentUris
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
import testsupport.MediaStoreIndex
import testsupport.SdkTestSupport
import java.io.File

/** The ringtones tab lists the first category's ringtones; one plays, and setting it makes it the system ringtone through a media-store row that names its file. */
@RunWith(RobolectricTestRunner::class)
class RingtoneCategoryFragTest {

    @Test
    fun aCategoryListsItsRingtonesOnePlaysAndBecomesTheSystemRingtone() {
        ToolUtils.init()
        val app = RuntimeEnvironment.getApplication()
        // the view-model factory keeps the first test's Application for the JVM: the page's models must get this one
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS)
        val store = MediaStoreIndex.register()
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
        val row = store.rows.getValue(ContentUris.parseId(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)!!))
        val file = File(row.getAsString(MediaStore.MediaColumns.DATA))
        assertTrue(file.isFile)
        assertEquals(adapter.data[1].songName, file.name)
        assertEquals(file.name, row.getAsString(MediaStore.MediaColumns.TITLE))
        assertEquals(true, row.getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE))
    }
}
