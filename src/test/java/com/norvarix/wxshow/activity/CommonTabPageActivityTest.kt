package com.norvarix.wxshow.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Routes
import testsupport.SdkTestSupport

/** The wallpaper category tabs of a page type; the first is selected, a tap selects another. */
@RunWith(RobolectricTestRunner::class)
class CommonTabPageActivityTest {

    @Test
    fun theTabsListTheBackendsCategoriesOfThePageType() {
        ToolUtils.init()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, CommonTabPageActivity::class.java).putExtra("pageContent", 4)
        val page = Robolectric.buildActivity(CommonTabPageActivity::class.java, intent).setup().get()
        val tabs = page.findViewById<RecyclerView>(R.id.rv_tabs)
        val adapter = tabs.adapter as TabItemAdapter
        assertTrue(SdkTestSupport.await { adapter.itemCount > 0 })
        assertEquals(listOf("Still", "Moving"), adapter.data.map { it.name })
        assertEquals(listOf(true, false), adapter.data.map { it.isSelect })

        tabs.measure(0, 0)
        tabs.layout(0, 0, 1000, 100)
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(false, true), adapter.data.map { it.isSelect })
    }

    /**
     * The themes' category page (its route, page type 1) lists the backend's theme categories as
     * tabs; a tab's list shows that category's themes only.
     */
    @Test
    fun aThemeCategoryListsThatCategorysThemesOnly() {
        ToolUtils.init()
        Routes.restart()
        ARouter.getInstance().build("/wxshow/commonTabPageActivity").withInt("pageContent", 1).navigation()
        val opened = testsupport.awaitStartedPage(CommonTabPageActivity::class.java)
        val page = Robolectric.buildActivity(CommonTabPageActivity::class.java, opened).setup().get()
        val tabs = page.findViewById<RecyclerView>(R.id.rv_tabs)
        val adapter = tabs.adapter as TabItemAdapter
        assertTrue(SdkTestSupport.await { adapter.itemCount > 0 })
        assertTrue(adapter.data.map { it.name }.containsAll(listOf("Popular", "Scenery")))

        tabs.measure(0, 0)
        tabs.layout(0, 0, 10000, 100)
        tabs.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.name == "Scenery" })!!.itemView.performClick()
        var shown: List<String> = emptyList()
        assertTrue(SdkTestSupport.await {
            val list = page.supportFragmentManager.findFragmentById(R.id.fl_content)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            shown = (list?.adapter as? ThemeListAdapter)?.getDataList().orEmpty().filter { it.advertisement == null }.map { it.id }
            shown.isNotEmpty()
        })
        assertEquals(listOf("t1-5", "t1-6"), shown)
    }
}
