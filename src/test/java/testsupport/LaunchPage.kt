package testsupport

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.os.Looper
import com.quavafen.callshow.application.part.AdSdkInitializer
import com.quavafen.callshow.module.launch.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.server.BackendServer

/** The launch page as an entry (a widget, shortcut or notification) starts it. */
object LaunchPage {

    /** Starts the SDK as the app does, on the stand-in backend. */
    fun startSdk() {
        BackendServer.start()
        SdkTestSupport.resetSdk()
        AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false)
    }

    /**
     * Starts the SDK as the app does, then the launch page with [intent], ends its splash and
     * returns the intent of the page it opened.
     */
    fun open(intent: Intent): Intent {
        val app = RuntimeEnvironment.getApplication()
        // ARouter starts activities from the Application it was first given, which in this JVM
        // may be an earlier test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        startSdk()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        launch.onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        if (started?.action != WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER) return started
        // the page first offers the app's live wallpaper: the user leaves it unset
        shadowOf(launch).receiveResult(started, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }
}
