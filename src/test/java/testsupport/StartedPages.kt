package testsupport

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The next page started, less the new-user guide's pages: the main screen starts the guide, whose
 * first page opens whenever the backend's guide config comes (NewUserGuideTest follows the guide).
 */
fun nextStartedPage(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .firstOrNull { it.component?.className?.startsWith("com.quavafen.callmodule.guide.") != true }
