package com.quavafen.callmodule.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Routes
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class MineLikeActivityTest {

    /** A liked theme shows in my likes (route /callshow/CollectActivity); its delete button takes the like back. */
    @Test
    fun likedThemeShowsInMyLikesUntilDeleted() {
        Routes.restart()
        NetworkClient.getInstance().init(Utils.getApp())
        runBlocking {
            ThemeDao.getLikeThemeList().forEach { ThemeDao.cancelLike(it) }
            ThemeDao.addLike(ThemeData(id = "t1-like", title = "Liked"))
        }
        ARouter.getInstance().build("/callshow/CollectActivity").navigation()
        SdkTestSupport.await { shadowOf(Utils.getApp()).peekNextStartedActivity() != null }
        val likes = Robolectric.buildActivity(MineLikeActivity::class.java, shadowOf(Utils.getApp()).nextStartedActivity)
            .setup().get()
        val list = likes.findViewById<RecyclerView>(R.id.recyclerView)
        SdkTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        SdkTestSupport.await { list.adapter!!.itemCount == 0 }
        assertTrue(runBlocking { ThemeDao.getLikeThemeList() }.isEmpty())
    }
}
