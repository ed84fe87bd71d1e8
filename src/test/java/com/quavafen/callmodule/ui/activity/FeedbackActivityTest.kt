package com.quavafen.callmodule.ui.activity

import android.widget.EditText
import android.widget.TextView
import callshow.common.bean.FunctionManager
import com.compuandroid.server.ctsarduo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J28: the feedback page counts what is typed, and submitting clears the suggestion. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun feedbackPageCountsAndClearsTheSuggestion() {
        FunctionManager.question()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get()

        page.findViewById<EditText>(R.id.ed_suggestion).setText("abc")
        assertTrue(page.findViewById<TextView>(R.id.tv_count).text.startsWith("3"))
        page.findViewById<TextView>(R.id.tv_submit).performClick()
        assertEquals("", page.findViewById<EditText>(R.id.ed_suggestion).text.toString())
    }
}
