package com.quavafen.callmodule.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.network.core.NetworkClient
import com.obraren.tool.utils.ToolUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Routes
import testsupport.SdkTestSupport

@RunWith(RobolectricTestRunner::class)
class MineLikeActivityTest {

    /**
     * A like on a theme's page plays the like animation, and the theme shows in my likes (route
     * /callshow/CollectActivity); its delete button there takes the like back.
     */
    @Test
    fun aThemeLikedOnItsPageShowsInMyLikesUntilDeleted() {
        Routes.restart()
        ToolUtils.init()
        NetworkClient.getInstance().init(Utils.getApp())
        val pager = testsupport.themeList(Robolectric.buildActivity(ThemeDetailAct::class.java).setup().get())
        val theme = (pager.adapter as ThemeDetailsAdapter).data[0]
        pager.getChildAt(0).findViewById<View>(R.id.view_video_item_like).performClick()
        val animation = pager.getChildAt(0).findViewById<LottieAnimationView>(R.id.like_anim_view)
        // the like's animation plays to its last frame, then hides
        assertTrue(SdkTestSupport.await { animation.composition != null && animation.frame == animation.maxFrame.toInt() })
        assertEquals(View.GONE, animation.visibility)

        ARouter.getInstance().build("/callshow/CollectActivity").navigation()
        val opened = testsupport.awaitStartedPage(MineLikeActivity::class.java)
        val likes = Robolectric.buildActivity(MineLikeActivity::class.java, opened).setup().get()
        val list = likes.findViewById<RecyclerView>(R.id.recyclerView)
        SdkTestSupport.await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(theme.id), runBlocking { ThemeDao.getLikeThemeList() }.map { it.id })

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        SdkTestSupport.await { list.adapter!!.itemCount == 0 }
        assertTrue(runBlocking { ThemeDao.getLikeThemeList() }.isEmpty())
    }
}
