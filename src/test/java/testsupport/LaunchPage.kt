package testsupport

import android.content.Intent
import android.os.Looper
import com.quavafen.callshow.application.part.AdSdkInitializer
import com.quavafen.callshow.module.launch.LaunchActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.BackendServer

/**
 * The app as an entry (a widget, shortcut or notification) starts it: before the test, the SDK
 * started as the app starts it, on the stand-in backend. Like the other SDK tests it resets the SDK
 * only before: a reset at the end would pull the SDK's singletons from under its statistics, still
 * sent on its threads after the test, whose exception ends the test JVM through the crash handler.
 */
class LaunchPage : ExternalResource() {

    override fun before() {
        BackendServer.start()
        SdkTestSupport.resetSdk()
        AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false)
    }

    /** Starts the launch page with [intent], ends its splash and returns the intent of the page it opened. */
    fun open(intent: Intent): Intent {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        launch.onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }
}
