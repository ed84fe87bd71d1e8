package com.quavafen.callmodule.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Routes
import testsupport.SdkTestSupport
import testsupport.nextStartedPage

@RunWith(RobolectricTestRunner::class)
class ThemeListFragmentTest {

    @Before
    fun startTheNetworkClient() {
        NetworkClient.getInstance().init(Utils.getApp())
        Routes.restart()
    }

    /** The main screen's themes tab shows the backend's themes in a grid; a tap opens that theme's detail page. */
    @Test
    fun themesTabShowsTheBackendsThemesAndOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var list: RecyclerView? = null
        SdkTestSupport.await {
            list = main.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val themes = (list!!.adapter as ThemeListAdapter).getDataList()
        assertTrue(themes.map { it.id }.containsAll((1..8).map { "t1-$it" }))

        list!!.measure(0, 0)
        list!!.layout(0, 0, 1080, 1920)
        list!!.getChildAt(1).performClick()
        val opened = nextStartedPage()!!
        assertEquals(ThemeDetailAct::class.java.name, opened.component!!.className)
        // the detail page pages through the list as shown, without the ad that the list may show among the themes
        assertEquals(themes.filter { it.advertisement == null }.map { it.id }, ThemeListViewModel.themeListCache.map { it.id })
    }
}
