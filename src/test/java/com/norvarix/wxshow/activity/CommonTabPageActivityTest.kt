package com.norvarix.wxshow.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.SdkTestSupport

/** J22: the wallpaper category tabs of a page type; the first is selected, a tap selects another. */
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
}
