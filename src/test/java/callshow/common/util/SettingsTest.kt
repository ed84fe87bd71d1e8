package callshow.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** Flags of the launch and guide pages persist; a theme video is copied where it is used. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private class Holder {
        var firstLaunch: Boolean by PreferenceValue("first_launch", true)
        var page: Int by PreferenceValue("page", 1)
    }

    @Test
    fun preferenceValueGivesTheDefaultUntilWrittenThenTheStoredValue() {
        assertTrue(Holder().firstLaunch)
        Holder().firstLaunch = false
        assertFalse("a new holder reads the stored value", Holder().firstLaunch)
        SettingsStore.putInt("page", 4)
        assertEquals(4, Holder().page)
    }

    @Test
    fun dailyActivityCountsOncePerDay() {
        assertTrue(AppStateUtils.isDailyActivity())
        assertFalse(AppStateUtils.isDailyActivity())
    }

    @Test
    fun videoIsCopiedToEachTargetAndAMissingSourceFails() {
        val dir = Files.createTempDirectory("copy").toFile()
        val source = File(dir, "video.mp4").apply { writeText("frames") }
        val ringtone = File(dir, "ring/a.mp4")
        val show = File(dir, "show/b.mp4")
        assertTrue(FileCopyUtil.copy(source.path, ringtone.path, show.path))
        assertEquals("frames", ringtone.readText())
        assertEquals("frames", show.readText())
        assertTrue("an empty target is skipped", FileCopyUtil.copy(source.path, ringtone.path, ""))
        assertFalse(FileCopyUtil.copy(File(dir, "none.mp4").path, ringtone.path, show.path))
        dir.deleteRecursively()
    }
}
