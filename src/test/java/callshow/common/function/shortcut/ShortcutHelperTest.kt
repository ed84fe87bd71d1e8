package callshow.common.function.shortcut

import androidx.core.content.pm.ShortcutManagerCompat
import callshow.common.R
import com.xm.push.activity.HotWordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.LaunchPage

/**
 * The launch page publishes the app's shortcuts; a shortcut's tap starts the launch page with
 * its entry, which opens the shortcut's page (the hot-search one) with that entry.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    private val launchPage = LaunchPage()

    @Test
    fun aShortcutOpensItsPageThroughTheLaunchPage() {
        val app = RuntimeEnvironment.getApplication()
        ShortcutHelper.addShortcuts(app)
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        assertEquals(app.resources.getStringArray(R.array.common_shortcut_names).size, shortcuts.size)

        val opened = launchPage.open(shortcuts.single { it.id == "shortcut_1" }.intent)
        assertEquals(HotWordActivity::class.java.name, opened.component!!.className)
        assertEquals(ShortcutType.DESKTOP_SHORTCUT_SECOND, opened.getParcelableExtra<ShortcutParcel>("shortcut_parcel")!!.type)
    }
}
