package com.quavafen.callmodule.ui.dialog.newprocess

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SdkTestSupport
import java.time.Duration

/** The new-user permission step's dialog counts down and then opens the permission request it names. */
@RunWith(RobolectricTestRunner::class)
class AutoPermissionApplyDialogTest {

    @Test
    fun countDownEndsInThePermissionRequestAndTheButtonSkipsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var requests = 0
        val dialog = AutoPermissionApplyDialog(activity).apply { setBlock { requests++ } }
        dialog.show()
        assertTrue(dialog.isShowing)
        assertTrue(SdkTestSupport.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            requests == 1
        })
        assertFalse(dialog.isShowing)

        val again = AutoPermissionApplyDialog(activity).apply { setBlock { requests++ } }
        again.show()
        // the count-down's job is set from a background coroutine; the button can cancel it only once it is there
        val job = AutoPermissionApplyDialog::class.java.getDeclaredField("job").apply { isAccessible = true }
        assertTrue(SdkTestSupport.await { job.get(again) != null })
        again.binding.btnApply.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(2, requests)
        assertFalse(again.isShowing)
    }
}
