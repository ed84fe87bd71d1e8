package com.xm.yuanqicallshow.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.xm.yuanqicallshow.activity.BudingCallShowDetailActivity
import com.xm.yuanqicallshow.adapter.BudingCallShowListAdapter
import com.xm.yuanqicallshow.dialog.BudingSettingSuccessDialog
import com.xm.yuanqicallshow.dialog.YuanqiSettingSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.MediaStoreIndex
import testsupport.SdkTestSupport
import testsupport.grantCallShowPermissions

/** The Buding and Yuanqi skins' call-show pages, over the themes that the backend serves. */
@RunWith(RobolectricTestRunner::class)
class CallShowPagesTest {

    /** Shows the page routed under [path] in a host activity of its own. */
    private fun open(path: String): FragmentActivity {
        ToolUtils.init()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ARouter.getInstance().build(path).navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Taps the list's theme at [position] and the setting button of the detail page that opens
     * (with the setting's permissions); the detail page.
     */
    private fun setFromList(home: FragmentActivity, position: Int, button: Int): FragmentActivity {
        home.findViewById<RecyclerView>(R.id.rv_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(
            BudingCallShowDetailActivity::class.java, shadowOf(home).nextStartedActivity
        ).setup().get()
        assertTrue(SdkTestSupport.await { detail.findViewById<View>(button) != null })
        grantCallShowPermissions()
        MediaStoreIndex.register() // the theme's sound becomes the system ringtone too
        detail.findViewById<View>(button).performClick()
        return detail
    }

    private fun listedIds(home: FragmentActivity): List<String> {
        assertTrue(SdkTestSupport.await { (home.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount ?: 0) > 0 })
        return (home.findViewById<RecyclerView>(R.id.rv_list).adapter as BudingCallShowListAdapter).getData().map { it.id }
    }

    /** The overview lists the Buding category's themes; the detail page of the tapped one sets it and shows the success dialog. */
    @Test
    fun budingHomeListsTheServersThemesAndTheDetailPageSetsOne() {
        val home = open("/buding/BudingCallShowFragment")
        assertEquals(listOf("8011", "8012"), listedIds(home))

        val detail = setFromList(home, 1, R.id.setting_button)

        assertTrue(SdkTestSupport.await { ThemeDao.getCurrentSettingTheme()?.id == "8012" })
        assertTrue(SdkTestSupport.await { detail.supportFragmentManager.all().any { it is BudingSettingSuccessDialog } })
    }

    /** A subject opens the detail pages of its category's themes. */
    @Test
    fun aSubjectOpensItsCategorysDetailPages() {
        val subjects = open("/buding/BudingSubjectFragment")
        subjects.findViewById<View>(R.id.scenery_entry).performClick()
        val controller = Robolectric.buildActivity(
            BudingCallShowDetailActivity::class.java, shadowOf(subjects).nextStartedActivity
        ).setup()

        val pager = controller.get().findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(SdkTestSupport.await { pager.adapter!!.itemCount > 0 })
        assertEquals(listOf(8017L), (0 until pager.adapter!!.itemCount).map { pager.adapter!!.getItemId(it) })
        // turned after another page was made (as the home's pager makes its own), the page keeps one
        // pager with its own themes
        BudingCallShowPageFragment.newInstance(arrayListOf(), 0, -1, 1, "", 0)
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is BudingCallShowPageFragment })
        val turned = controller.get().findViewById<ViewPager2>(R.id.view_pager)
        assertTrue(SdkTestSupport.await { turned.adapter!!.itemCount > 0 })
        assertEquals(listOf(8017L), (0 until turned.adapter!!.itemCount).map { turned.adapter!!.getItemId(it) })
    }

    /** The Yuanqi page lists the Yuanqi category's themes; its detail page sets one and shows the Yuanqi success dialog. */
    @Test
    fun yuanqiPageListsItsThemesAndTheDetailPageSetsOne() {
        val home = open("/yuanqi/YuanqiCallShowFragment")
        assertEquals(listOf("8013", "8014"), listedIds(home))

        val detail = setFromList(home, 0, R.id.btn_set_call_show)

        assertTrue(SdkTestSupport.await { ThemeDao.getCurrentSettingTheme()?.id == "8013" })
        assertTrue(SdkTestSupport.await { detail.supportFragmentManager.all().any { it is YuanqiSettingSuccessDialog } })
        assertTrue(detail.supportFragmentManager.all().any { it is YuanqiCallShowDetailFragment })
    }
}
