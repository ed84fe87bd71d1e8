/*
 * Feedback screen: it sets the title, routes the submit click to this activity's onClick, and
 * attaches a FeedbackTextWatcher that shows the typed length. Submitting only clears the input.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import unnamed.RomChecker

class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RomChecker.applyStatusBar(this, false)

        binding.includeActionBar.tvTitle.text = StringDecoder.decode("")
        binding.tvSubmit.setOnClickListener(this@FeedbackActivity)
        // The watcher gets the activity so it can reach its binding.
        binding.edSuggestion.addTextChangedListener(FeedbackTextWatcher(this))


    }

    override fun onClick(v: View) {
        // Only tv_submit is handled; other ids are ignored.
        when (v.id) {
            R.id.tv_submit -> {
                // 提交
                submit()
            }
        }
    }

    private fun submit() {
        // Clearing edits the text, so the watcher resets the count label to 0.
        binding.edSuggestion.text?.clear()
    }
}
