package com.quavafen.callmodule.subject

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.quavafen.callmodule.R
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Routes
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class SubjectListTest {

    private fun layOut(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
    }

    /** The subjects tab lists the backend's subjects; one opens its page of themes, a theme there its detail page. */
    @Test
    fun subjectOpensItsThemesAndATheme() {
        Routes.restart()
        NetworkClient.getInstance().init(Utils.getApp())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ARouter.getInstance().build("/callshow/SubjectListFragment").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val subjects = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        SdkTestSupport.await { (subjects.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, subjects.adapter!!.itemCount)

        layOut(subjects)
        subjects.getChildAt(0).performClick()
        SdkTestSupport.await { shadowOf(Utils.getApp()).peekNextStartedActivity() != null }
        val opened = shadowOf(Utils.getApp()).nextStartedActivity
        assertEquals(SubjectDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(SubjectDetailActivity::class.java, opened).setup().get()
        assertEquals("Cute pets", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        val themes = detail.findViewById<RecyclerView>(R.id.rvThemes)
        SdkTestSupport.await { (themes.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("t1-7"), (themes.adapter as SubjectDetailAdapter).getData().map { it.id })

        layOut(themes)
        themes.getChildAt(0).performClick()
        assertEquals(ThemeDetailAct::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
