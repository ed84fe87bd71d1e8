package com.quavafen.callmodule.ringtone

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ringtone.activity.DailySpecialSongActivity
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.BackendServer
import testsupport.SdkTestSupport

/** The daily songs page. */
@RunWith(RobolectricTestRunner::class)
class DailySpecialSongActivityTest {

    @Before
    fun noSongsKept() {
        ToolUtils.init()
        DailySpecialSongViewModel().saveLastUpdateTime(0L)
    }

    private fun listedSongs(): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(DailySpecialSongActivity::class.java, Intent(app, DailySpecialSongActivity::class.java)).setup().get()
        val adapter = page.findViewById<RecyclerView>(R.id.rv_songs).adapter as RingtoneItemAdapter
        assertTrue(SdkTestSupport.await { adapter.itemCount > 0 })
        return adapter.data.map { it.songName }
    }

    private fun listRequests() = BackendServer.received("app").count { it.contains("categoryId") }

    /** With no category asked, the page lists the songs of the first ringtone category. */
    @Test
    fun thePageListsTheDaysSongs() {
        assertEquals(listOf("Morning bell", "Bright day"), listedSongs())
    }

    /** The songs are asked once a day: the same day's page shows the kept ones, the next day's asks again. */
    @Test
    fun theSongsAreAskedOnceADay() {
        listedSongs()
        val asked = listRequests()
        assertEquals(listOf("Morning bell", "Bright day"), listedSongs())
        assertEquals(asked, listRequests())

        DailySpecialSongViewModel().saveLastUpdateTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        listedSongs()
        assertEquals(asked + 1, listRequests())
    }
}
