package com.quavafen.callmodule.dialog

import android.content.Context
import android.widget.TextView
import com.quavafen.callmodule.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AfterCallDialogTest {

    /**
     * J16: after a call (call show on, the after-call value set outside 1 to 100) the page opens and
     * shows the call's number and the time it rang.
     */
    @Test
    fun afterCallPageShowsTheNumberAndTheCallsTime() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("config_manager", Context.MODE_PRIVATE).edit().putString("config_value", "0").commit()
        val rang = Calendar.getInstance().apply { set(2026, 0, 5, 15, 7) }.timeInMillis

        AfterCallDialog.newInstance(app, "13800138000", true, rang)
        val page = Robolectric.buildActivity(AfterCallDialog::class.java, shadowOf(app).nextStartedActivity).setup().get()

        assertEquals("138 0013 8000", page.findViewById<TextView>(R.id.tv_phone_number).text.toString())
        assertEquals("3:07", page.findViewById<TextView>(R.id.tv_call_time).text.toString())
    }
}
