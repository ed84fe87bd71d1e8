package testsupport

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import com.quavafen.callshow.module.launch.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as an entry (a widget, shortcut or notification) starts it: the launch page, on the SDK
 * that the app's start began, with the stand-in backend.
 */
class LaunchPage {

    /** Starts the launch page with [intent], ends its splash and returns the intent of the page it opened. */
    fun open(intent: Intent): Intent {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        launch.onFinish()
        var started = next()
        // the page offers the app's live wallpaper each time its splash ends (it may also have ended by
        // itself): the user leaves it unset
        while (started.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER) {
            shadowOf(launch).receiveResult(started, Activity.RESULT_CANCELED, null)
            started = next()
        }
        return started
    }

    /** The next page started: ARouter starts a route's page from its own thread. */
    private fun next(): Intent {
        var started: Intent? = null
        SdkTestSupport.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        return started!!
    }
}
