package com.quavafen.callmodule.ui.activity

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import callshow.common.bean.FunctionManager
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.FeedbackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The feedback page counts what is typed, and submitting clears the suggestion; the feedback
 * survey is sent only with a choice made.
 */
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

    @Test
    fun surveyIsSentOnlyWithAChoice() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val survey = FeedbackDialog()
        survey.show(host.supportFragmentManager, "survey")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = survey.getBinding() as DialogFeedbackBinding

        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(survey.isAdded)

        binding.recyclerView.measure(1080, 1920)
        binding.recyclerView.layout(0, 0, 1080, 1920)
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(survey.isAdded)
    }
}
