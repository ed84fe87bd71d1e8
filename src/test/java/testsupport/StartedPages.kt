package testsupport

import android.content.Intent
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The next page started, less the new-user guide's pages: the main screen starts the guide, whose
 * first page opens whenever the backend's guide config comes (NewUserGuideTest follows the guide).
 */
fun nextStartedPage(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .firstOrNull { it.component?.className?.startsWith("com.quavafen.callmodule.guide.") != true }

/** The intent that starts [page], once it comes within [millis]. */
fun awaitStartedPage(page: Class<*>, millis: Long = 10_000): Intent {
    var started: Intent? = null
    assertTrue(page.simpleName, SdkTestSupport.await(millis) {
        started = nextStartedPage() ?: started
        started?.component?.className == page.name
    })
    return started!!
}
