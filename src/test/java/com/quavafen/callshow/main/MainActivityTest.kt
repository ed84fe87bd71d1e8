package com.quavafen.callshow.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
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
import com.obraren.tool.network.core.NetworkClient
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityTest {

    /**
     * The main screen as a shortcut opens it: its pager holds a page for each tab of the bar (the
     * edition's tabs whose pages are in the build). When the exit ad shows, its banner page opens
     * over the main screen; with no banner to show, that page closes; the ad's close clears the
     * shown flag.
     */
    @Test
    fun opensWithItsTabsAndTheExitAdPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1"
        ARouter.init(app)
        NetworkClient.getInstance().init(app) // as the app's start does (ToolUtils): the themes tab asks for its list
        val parcel = ShortcutParcel(
            ShortcutType.DESKTOP_SHORTCUT_FIRST, "", "/app/MainActivity", "/callshow/ThemeListFragment"
        )
        val intent = Intent(app, MainActivity::class.java).putExtra("shortcut_parcel", parcel)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(main.findViewById<MainTabView>(R.id.tab_view).tabCount, pager.adapter!!.itemCount)

        val listener = MainBackPressedAdListener(MainBackPressed(), main)
        listener.onAdShowed()
        assertTrue(MainBackPressed.isAdShown())
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BackPressFlowAdActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(BackPressFlowAdActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        listener.onAdClosed()
        assertFalse(MainBackPressed.isAdShown())
    }
}
