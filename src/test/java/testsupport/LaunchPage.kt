package testsupport

import android.content.Intent
import android.os.Looper
import com.quavafen.callshow.application.part.AdSdkInitializer
import com.quavafen.callshow.module.launch.LaunchActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import standin.server.BackendServer

/**
 * The app as an entry (a widget, shortcut or notification) starts it: before the test, ARouter on
 * this test's Application and the SDK started as the app starts it, on the stand-in backend; after
 * it, the SDK reset, so that later tests find it as the app's start left it.
 */
class LaunchPage : ExternalResource() {

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        // ARouter keeps the Application and the providers of its first start, in this JVM maybe an
        // earlier test's
        for (name in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            ReflectionHelpers.setStaticField(Class.forName(name), "mContext", app)
        }
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "providers").clear()
        BackendServer.start()
        SdkTestSupport.resetSdk()
        AdSdkInitializer().initAdSdk(app, false)
    }

    override fun after() {
        SdkTestSupport.resetSdk()
    }

    /** Starts the launch page with [intent], ends its splash and returns the intent of the page it opened. */
    fun open(intent: Intent): Intent {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        launch.onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }
}
