package com.quavafen.callshow.module.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.view.StartupView

/**
 * The hot-start splash: when the app comes back from the background the splash ad shows, then the
 * user is back where they were.
 */
class LaunchAdActivity : AppCompatActivity(), StartupView.FinishCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startupView = StartupView(this)
        setContentView(startupView)
        startupView.setFinishCallback(this)
        startupView.loadAd()
        startupView.showAdOrFinish()
    }

    override fun onFinish() {
        finish()
    }

    override fun show() {
    }
}
