package com.quavafen.callshow.module.launch

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.application.part.LaunchActivityCallbacks
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.MainTabView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import testsupport.SdkTestSupport
import testsupport.nextStartedPage
import unnamed.LaunchPrefs

/**
 * The start from the launcher to the main screen, with the stand-in server; also the README's
 * start command: it prints each screen it passes and the tabs shown, and, in Robolectric's native
 * graphics mode (-Drobolectric.graphicsMode=NATIVE; one mode for all tests of a JVM, as the ObjectBox
 * library loads into one sandbox only), saves the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication()

    private var splashShown = false

    @Before
    fun startAsAFreshInstall() {
        System.setProperty(StandIn.KNOWN_IDS, "standin-ad-1,standin-ad-2")
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) = println("screen: ${activity.javaClass.simpleName}")
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @After
    fun forgetTheAdIds() = System.clearProperty(StandIn.KNOWN_IDS).let {}

    /**
     * A first launch goes on to the main screen at once while the device activation runs behind it;
     * a later one (the activation gave its channel) waits for the activation, shows the splash ad
     * of an ad-channel user and opens the main screen once the ad closes.
     */
    @Test
    fun launcherLeadsThroughTheLaunchFlowToTheMainScreen() {
        assertTrue(LaunchActivityCallbacks.isFirstLaunch)
        val first = launch()
        assertEquals(MainActivity::class.java.name, first.component!!.className)
        assertFalse(splashShown)
        assertFalse(LaunchActivityCallbacks.isFirstLaunch)
        open(first).finish()
        assertTrue(SdkTestSupport.await { LaunchPrefs.isActivated() })

        println("-- a later launch")
        val later = launch()
        assertTrue(splashShown)
        assertEquals(MainActivity::class.java.name, later.component!!.className)
        val main = open(later)
        val tabs = main.findViewById<MainTabView>(R.id.tab_view)
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.tag as MainTabBean).title }
        println("tabs shown: $titles")
        assertEquals(titles.size, main.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        // the shown tab, the themes, fills once the backend's themes arrive
        assertTrue(SdkTestSupport.await { (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 })
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) screenshot(main)
    }

    /** A shortcut's target page opens in place of the main screen. */
    @Test
    fun aShortcutOpensItsTargetInsteadOfTheMainScreen() {
        val target = "/common/AboutUsActivity"
        val parcel = ShortcutParcel(ShortcutType.NOTIFY_PUSH_TEXT, "push", target, "")
        val opened = launch(Intent().putExtra("shortcut_parcel", parcel))
        val postcard = ARouter.getInstance().build(target)
        LogisticsCenter.completion(postcard)
        assertEquals(postcard.destination.name, opened.component!!.className)
        assertNotEquals(MainActivity::class.java.name, opened.component!!.className)
    }

    /**
     * The started-activity count tells the app's return from the background, where the hot-start
     * splash opens, from a move between its own screens, where it does not.
     */
    @Test
    fun theActivityCountTellsForegroundFromBackground() {
        LaunchPrefs.setPrivacyAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        main.pause().stop()
        other.pause().stop()
        main.restart().start()
        assertEquals(LaunchAdActivity::class.java.name, nextStartedPage()!!.component!!.className)

        other.start()
        main.pause().stop()
        main.restart().start()
        assertEquals(null, nextStartedPage())
    }

    /**
     * Opens the launcher page as the home screen does, with [extras], and goes along with it (agrees
     * to the privacy dialog, closes the splash ad) until it opens the next page, and ends it.
     */
    private fun launch(extras: Intent = Intent()): Intent {
        // what an earlier launch's page started after it had opened its next page is not this launch's
        shadowOf(app).clearNextStartedActivities()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtras(extras)
        val controller = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup()
        val page = controller.get()
        var next: Intent? = null
        assertTrue(SdkTestSupport.await(30_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("screen: privacy consent (${it.javaClass.simpleName}), agreed")
                it.findViewById<View>(R.id.agree).performClick()
            }
            next = nextStartedPage()
            if (next?.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER) {
                println("screen: live wallpaper offer, left unset")
                shadowOf(page).receiveResult(next, Activity.RESULT_CANCELED, null)
                next = null
            }
            // a splash ad that loads on a page that has already finished itself is never seen
            if (!page.isFinishing && !splashShown) {
                findText(page.window.decorView, "Close")?.let {
                    println("screen: splash ad, closed")
                    splashShown = true
                    it.performClick()
                }
            }
            next != null
        })
        // the system destroys the page that has finished itself, so that its activation answer, which
        // comes later, offers no live wallpaper to the next launch
        if (page.isFinishing) controller.destroy()
        return next!!
    }

    private fun open(intent: Intent): MainActivity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("main screen saved to ${file.path}")
    }
}
