package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.obraren.tool.utils.SpUtils
import com.quavafen.callmodule.data.model.ThemeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class ThemeListViewModelTest {

    /**
     * The list's paging: the first load puts the new user's three themes before the category's
     * first page; each load-more asks the page after; past the last page it posts nothing new.
     */
    @Test
    fun firstLoadThenNextPagesUntilTheLast() {
        NetworkClient.getInstance().init(Utils.getApp())
        SpUtils.putBoolean(ThemeListViewModel.firstLoadFlagKey, true) // a new user: other tests' lists ran first
        val model = ThemeListViewModel()
        val posts = ArrayList<List<ThemeData>>()
        model.getThemeLiveData().observeForever { posts.add(it) }

        model.reloadThemeList(1)
        SdkTestSupport.await { posts.size == 1 }
        assertEquals(listOf("t1-1", "t1-2", "t1-3", "t1-1", "t1-2", "t1-3", "t1-4"), posts[0].map { it.id })

        model.reloadThemeList(1)
        SdkTestSupport.await { posts.size == 2 }
        assertEquals(emptyList<String>(), posts[1].map { it.id })
    }

    /**
     * Scrolling to the end loads the next page for the detail page: a page of one theme keeps it,
     * and the load after it asks the following page.
     */
    @Test
    fun aNextPageOfOneThemeIsKeptAndTheNextLoadGoesOn() {
        NetworkClient.getInstance().init(Utils.getApp())
        ThemeListViewModel.pageCounter = 0
        val model = ThemeListViewModel()
        model.setCategoryId(11) // the backend's category of one theme
        val loads = ArrayList<Boolean>()
        model.getLoadingLiveData().observeForever { loads.add(it) }

        model.loadNextPageThemeList()
        SdkTestSupport.await { loads.size == 1 }
        assertEquals(listOf("t1-7"), ThemeListViewModel.nextThemeList.map { it.id })

        model.loadNextPageThemeList()
        assertTrue(SdkTestSupport.await { loads.size == 2 })
        assertEquals(2, ThemeListViewModel.pageCounter)
    }
}
