package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.BackendServer
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class ThemeShowViewModelTest {

    /** A theme whose video can't be had is not set: the call show stays the one set before. */
    @Test
    fun aFailedDownloadKeepsTheCurrentTheme() {
        val host = "http://127.0.0.1:${BackendServer.start()}/"
        ThemeDao.getCurrentSettingTheme()?.let { ThemeDao.remove(it) }
        ThemeDao.put(ThemeData(id = "kept", videoUrl = host + "media/t1/theme1.mp4", isCurrentTheme = true))
        val model = ThemeShowViewModel()
        model.currentTheme = ThemeData(id = "missing", videoUrl = host + "media/t1/missing.mp4")
        val results = ArrayList<Boolean>()
        model.getSetThemeLiveData().observeForever { results += it }

        model.downVideo(RuntimeEnvironment.getApplication())

        assertTrue(SdkTestSupport.await { results.isNotEmpty() })
        assertEquals(listOf(false), results)
        assertEquals("kept", ThemeDao.getCurrentSettingTheme()!!.id)
    }

    /** Once the next page has come, the page may ask for the one after it. */
    @Test
    fun aLoadedNextPageEndsTheRequest() {
        BackendServer.start()
        NetworkClient.getInstance().init(Utils.getApp())
        val model = ThemeShowViewModel()
        model.setCacheValid(true)

        runBlocking { model.getNextPageThemeList().join() }

        assertTrue(model.isRequesting())
        assertTrue(SdkTestSupport.await { !model.isRequesting() })
    }

    /** Setting again the theme that both the calls and WeChat show keeps it WeChat's as well. */
    @Test
    fun settingTheWeChatThemeAgainKeepsItWeChats() {
        ThemeDao.getCurrentSettingTheme()?.let { ThemeDao.remove(it) }
        val theme = ThemeData(id = "both", videoUrl = "media/t1/theme1.mp4", isCurrentTheme = true, isCurrentWechatTheme = true)
        ThemeDao.put(theme)
        val model = ThemeShowViewModel()
        model.currentTheme = theme

        model.applyCurrentTheme()

        assertTrue(ThemeDao.getCurrentSettingTheme()!!.isCurrentWechatTheme)
    }
}
