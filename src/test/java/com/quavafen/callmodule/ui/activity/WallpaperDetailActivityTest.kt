package com.quavafen.callmodule.ui.activity

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.callmodule.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWallpaperManager
import standin.server.BackendServer
import testsupport.SdkTestSupport
import unnamed.WallpaperSetter

/**
 * The wallpaper page as its route opens it; its button sets the picture as the wallpaper, or
 * hands the video to the live wallpaper service through the preview page.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperDetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private val host = "http://127.0.0.1:${BackendServer.start()}/"

    private fun openAndSet(dynamic: Boolean, source: String): WallpaperDetailActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val postcard = ARouter.getInstance().build("/fakepage/WallpaperDetailActivity")
            .withBoolean("isDynamicWallpaper", dynamic).withLong("id", 3).withString("title", "wallpaper-$dynamic")
            .withString("sourceUrl", host + source).withString("sourceUrlSmall", host + "media/ring/wallpaper1.png")
        LogisticsCenter.completion(postcard)
        val intent = Intent(app, postcard.destination).putExtras(postcard.extras)
        val page = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.btn_set_wallpaper).performClick()
        return page
    }

    @Test
    fun aPictureBecomesTheWallpaper() {
        openAndSet(false, "media/ring/wallpaper2.png")
        val manager = Shadow.extract<ShadowWallpaperManager>(WallpaperManager.getInstance(app))
        assertTrue(SdkTestSupport.await { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null })
    }

    @Test
    fun aVideoGoesToTheLiveWallpaperService() {
        val page = openAndSet(true, "media/ring/wallpaper3.mp4")
        var preview: Intent? = null
        assertTrue(SdkTestSupport.await { shadowOf(page).nextStartedActivity?.also { preview = it } != null })
        assertEquals(DynamicWallpaperPreviewActivity::class.java.name, preview!!.component!!.className)
        assertTrue(File(WallpaperSetter.getVideoPath(app)!!).length() > 0)

        val previewPage = Robolectric.buildActivity(DynamicWallpaperPreviewActivity::class.java, preview).setup().get()
        val apply = (previewPage.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)
        apply.performClick()
        val live = shadowOf(previewPage).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.action)
        assertEquals(
            ComponentName(app, VideoWallpaperService::class.java),
            live.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
    }
}
