package callshow.common.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import callshow.common.function.permission.notification.ExtensionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pages open one another with their arguments as extras. */
@RunWith(RobolectricTestRunner::class)
class ActivityLauncherTest {

    @Test
    fun extrasReachTheStartedPageAndAnUnsupportedValueIsRefused() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityLauncher.startActivityWithExtras(activity, Activity::class.java, "id" to 7, "name" to "a", "liked" to true)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component?.className)
        assertEquals(7, started.getIntExtra("id", 0))
        assertEquals("a", started.getStringExtra("name"))
        assertTrue(started.getBooleanExtra("liked", false))

        val refused = runCatching { ExtensionUtils.putExtras(Intent(), "x" to Any()) }.exceptionOrNull()
        assertTrue(refused is IllegalAccessException)
    }

    @Test
    fun startingFromTheApplicationOpensANewTask() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertTrue(ActivityLauncher.startActivity(app, Intent(app, Activity::class.java)))
        val started = shadowOf(app).nextStartedActivity
        assertTrue((started.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0)
    }
}
