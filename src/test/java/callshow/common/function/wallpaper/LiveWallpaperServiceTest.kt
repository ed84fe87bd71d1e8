package callshow.common.function.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Binder
import android.os.Looper
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.service.wallpaper.WallpaperService
import android.view.Display
import android.view.MotionEvent
import android.view.WindowManager
import callshow.common.util.DensityUtils
import com.obraren.tool.utils.SpUtils
import com.quavafen.callshow.module.launch.LaunchActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.util.ReflectionHelpers

/**
 * The live wallpaper as the system runs it (bound, attached to the desktop, made visible),
 * with the ball drawn over the wallpaper; the ball's taps and long press.
 */
@RunWith(RobolectricTestRunner::class)
class LiveWallpaperServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    private lateinit var wallpaper: IWallpaperEngine

    private lateinit var engine: LiveWallpaperService.LiveEngine

    @Before
    fun attach() {
        SpUtils.putLong(CLOSED_AT, 0L)
        val service = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        val engines = ArrayList<IWallpaperEngine>()
        val connection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWallpaperConnection::class.java)) { _, method, args ->
            if (method.name == "attachEngine") engines += args[0] as IWallpaperEngine
            if (method.name == "asBinder") Binder() else null
        } as IWallpaperConnection
        IWallpaperService.Stub.asInterface(service.onBind(Intent(WallpaperService.SERVICE_INTERFACE))).attach(
            connection, Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, 1080, 1920, Rect(),
            Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null
        )
        idle()
        wallpaper = engines.single()
        engine = ReflectionHelpers.getField(wallpaper, "mEngine")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(action: Int, bounds: Rect) {
        wallpaper.dispatchPointer(MotionEvent.obtain(0, 0, action, bounds.exactCenterX(), bounds.exactCenterY(), 0))
        idle()
    }

    /** What the engine's surface shows. */
    private fun surface(): String {
        val canvas = engine.surfaceHolder.lockCanvas()
        engine.surfaceHolder.unlockCanvasAndPost(canvas)
        return ShadowCanvas.visualize(canvas)
    }

    private fun drawsBall(): Boolean {
        val canvas = Canvas()
        engine.drawOverlay(canvas)
        return ShadowCanvas.visualize(canvas).contains("drawable/icon_live_wallpaper_home")
    }

    @Test
    fun theVisibleWallpaperDrawsTheBallAndATapOnItOpensTheApp() {
        wallpaper.setVisibility(true)
        idle()
        assertTrue(surface().contains("drawable/icon_live_wallpaper_home at (${engine.ballBounds.left},${engine.ballBounds.top})"))

        touch(MotionEvent.ACTION_DOWN, engine.ballBounds)
        touch(MotionEvent.ACTION_UP, engine.ballBounds)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WallPaperAnimActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(WallPaperAnimActivity::class.java, started).create().get()
        assertEquals(LaunchActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /** A drag that comes back to where it started moves the ball and opens nothing. */
    @Test
    fun aDragBackToItsStartOpensNothing() {
        val start = Rect(engine.ballBounds)
        touch(MotionEvent.ACTION_DOWN, start)
        touch(MotionEvent.ACTION_MOVE, Rect(start).apply { offset(0, -DensityUtils.dp(20.0f)) })
        touch(MotionEvent.ACTION_MOVE, start)
        touch(MotionEvent.ACTION_UP, start)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * After the app's first day, a long press on the ball opens nothing and shows the close button;
     * its tap hides the ball for the rest of the day, and the ball is back the next day.
     */
    @Test
    fun aLongPressOffersTheCloseWhichHidesTheBallForTheDay() {
        val firstOpen = SpUtils.getLong(FIRST_OPEN, 0L)
        SpUtils.putLong(FIRST_OPEN, System.currentTimeMillis() - DAY)
        try {
            touch(MotionEvent.ACTION_DOWN, engine.ballBounds)
            Thread.sleep(1300)
            touch(MotionEvent.ACTION_UP, engine.ballBounds)
            assertNull(shadowOf(app).nextStartedActivity)
            assertTrue(surface().contains("drawable/icon_live_wallpaper_flow_ball_close"))

            touch(MotionEvent.ACTION_DOWN, engine.closeBounds)
            touch(MotionEvent.ACTION_UP, engine.closeBounds)
            assertFalse(drawsBall())
            SpUtils.putLong(CLOSED_AT, System.currentTimeMillis() - DAY)
            assertTrue(drawsBall())
        } finally {
            // the preferences outlive this test's Application: the other tests keep their first day
            SpUtils.putLong(FIRST_OPEN, firstOpen)
        }
    }

    private companion object {
        const val CLOSED_AT = "key_last_user_close_flow_ball_timestamp"
        const val FIRST_OPEN = "KEY_USER_FIRST_OPEN_APP_TIME"
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
