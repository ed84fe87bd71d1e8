package com.quavafen.callmodule.fakepage

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity
import com.quavafen.callmodule.fakepage.activity.FakeWebThemeDetailActivity
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer
import testsupport.MediaStoreIndex
import testsupport.SdkTestSupport
import testsupport.grantCallShowPermissions

/** The template pages: the simulated incoming call and the web theme's detail page. */
@RunWith(RobolectricTestRunner::class)
class FakePagesTest {

    /** The page of [postcard]'s route, started with the route's parameters as ARouter hands them on. */
    private fun <T : Activity> open(page: Class<T>, postcard: Postcard): T {
        LogisticsCenter.completion(postcard)
        assertEquals(page, postcard.destination)
        return Robolectric.buildActivity(page, Intent(RuntimeEnvironment.getApplication(), postcard.destination).putExtras(postcard.extras)).setup().get()
    }

    /** The virtual call vibrates while it rings; answering stops it and shows the call's screen, whose action ends it. */
    @Test
    fun theVirtualCallRingsIsAnsweredAndEnds() {
        val activity = Robolectric.buildActivity(FakeVirtualInCallActivity::class.java).setup().get()
        val vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)

        activity.findViewById<View>(R.id.btn_answer).performClick()
        assertFalse(vibrator.isVibrating)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.group_in_call).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.group_incoming).visibility)

        activity.findViewById<View>(R.id.btn_in_call_action).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The virtual call's route shows the avatar and background it is sent, and a tap on the background closes it. */
    @Test
    fun theVirtualCallShowsWhatItsRouteSends() {
        val activity = open(FakeVirtualInCallActivity::class.java, ARouter.getInstance().build("/fakepage/BaseFakeVirtualInCallActivity")
            .withBoolean("finishOnTap", true)
            .withInt("avatarResId", R.drawable.icon_common_back_white)
            .withInt("backgroundResId", R.drawable.common_placeholder_default))
        assertEquals(R.drawable.icon_common_back_white, shadowOf(activity.findViewById<ImageView>(R.id.avatar_view).drawable).createdFromResId)
        val background = activity.findViewById<ImageView>(R.id.background_view)
        assertEquals(R.drawable.common_placeholder_default, shadowOf(background.drawable).createdFromResId)

        background.performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * The web theme's route shows the preview and cover it is sent; a tap on the preview downloads
     * the theme's video and sets the theme as call show, with the id, title and cover it was sent.
     */
    @Test
    fun theWebThemePageSetsTheThemeItsRouteSends() {
        val media = "http://127.0.0.1:${BackendServer.start()}/media/t1/"
        ThemeDao.getCurrentSettingTheme()?.let { ThemeDao.remove(it) }
        MediaStoreIndex.register() // the theme's sound becomes the system ringtone too
        val activity = open(FakeWebThemeDetailActivity::class.java, ARouter.getInstance().build("/fakepage/FakeWebThemeDetailActivity")
            .withLong("themeId", 7003L)
            .withString("title", "Web theme")
            .withString("videoUrl", media + "theme3.mp4")
            .withString("detailCoverUrl", media + "theme3.png")
            .withString("sourceUrl", media + "theme4.png")
            .withInt("contentWidth", 200)
            .withInt("contentHeight", 40))
        grantCallShowPermissions()
        fun showsPicture(id: Int) = activity.findViewById<ImageView>(id).drawable.let {
            it is BitmapDrawable || it is TransitionDrawable && it.getDrawable(it.numberOfLayers - 1) is BitmapDrawable
        }
        assertTrue(SdkTestSupport.await { showsPicture(R.id.iv_preview) && showsPicture(R.id.iv_cover) })

        activity.findViewById<View>(R.id.iv_preview).performClick()

        // set, and the page's setting animation gone again
        assertTrue(SdkTestSupport.await { activity.findViewById<View>(R.id.btn_set_theme).visibility == View.GONE })
        val set = ThemeDao.getCurrentSettingTheme()!!
        assertEquals(listOf("7003", "Web theme", media + "theme3.mp4", media + "theme3.png"), listOf(set.id, set.title, set.videoUrl, set.detailCoverUrl))
    }

    /** The web theme page's video comes back with its view, once the page is shown again. */
    @Test
    fun theWebThemePagesVideoComesBackWithItsView() {
        val media = "http://127.0.0.1:${BackendServer.start()}/media/t1/"
        val activity = open(FakeWebThemeDetailActivity::class.java, ARouter.getInstance().build("/fakepage/FakeWebThemeDetailActivity")
            .withLong("themeId", 7003L)
            .withString("videoUrl", media + "theme3.mp4"))
        val fragments = activity.supportFragmentManager
        val page = fragments.fragments.filterIsInstance<FakeWebThemeDetailFragment>().single()

        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()

        assertEquals(1, activity.findViewById<ViewGroup>(R.id.fl_player_container).childCount)
    }
}
