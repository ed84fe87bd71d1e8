package com.quavafen.callshow.main

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.quavafen.callshow.view.MainTabView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.nextStartedPage

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The main screen as a shortcut opens it: its pager holds a page for each tab of the bar (the
     * edition's tabs whose pages are in the build), the shortcut's tab is the one shown, and selecting
     * a tab shows that tab's page. When the exit ad shows, its banner page opens over the main screen;
     * with no banner to show, that page closes; the ad's close clears the shown flag.
     */
    @Test
    fun switchingTabsShowsTheTabsPageAndTheExitAdPageOpens() {
        val app = RuntimeEnvironment.getApplication()
        val parcel = ShortcutParcel(
            ShortcutType.DESKTOP_SHORTCUT_FIRST, "", "/app/MainActivity", "/yuanqi/YuanqiMineFragment"
        )
        val intent = Intent(app, MainActivity::class.java).putExtra("shortcut_parcel", parcel)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<MainTabView>(R.id.tab_view)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(tabs.tabCount > 1)
        assertEquals(tabs.tabCount, pager.adapter!!.itemCount)
        assertEquals(tabs.tabCount - 1, pager.currentItem)
        for (i in (0 until tabs.tabCount).reversed()) {
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, pager.currentItem)
            val postcard = ARouter.getInstance().build((tabs.getTabAt(i)!!.tag as MainTabBean).url)
            LogisticsCenter.completion(postcard)
            val shown = main.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(i))!!
            assertEquals(postcard.destination, shown.javaClass)
            assertTrue(shown.isResumed)
        }

        val listener = MainBackPressedAdListener(MainBackPressed(), main)
        listener.onAdShowed()
        assertTrue(MainBackPressed.isAdShown())
        val started = nextStartedPage()!!
        assertEquals(BackPressFlowAdActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BackPressFlowAdActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the back-press ad's close closes the page that shows its banner
        listener.onAdClosed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertFalse(MainBackPressed.isAdShown())
    }
}
