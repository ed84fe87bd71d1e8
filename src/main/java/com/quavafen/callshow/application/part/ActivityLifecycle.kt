package com.quavafen.callshow.application.part

import android.app.Activity
import android.content.Intent
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import unnamed.ActivityLifecycleDispatcher
import unnamed.LaunchPrefs

/**
 * The hot start: when the app comes back from the background, the splash ad
 * ([LaunchAdActivity]) shows first, unless the app itself sent the user away and waits for the
 * result ([setResumeCheckEnabled] false skips the next return).
 */
object ActivityLifecycle : ActivityLifecycleDispatcher.ActivityCallback {

    @Volatile
    private var resumeCheckEnabled = true

    @JvmStatic
    fun setResumeCheckEnabled(enabled: Boolean) {
        resumeCheckEnabled = enabled
    }

    override fun onActivityCreated2(activity: Activity?) {
    }

    override fun onActivityStarted2(activity: Activity?) {
        if (!resumeCheckEnabled) {
            resumeCheckEnabled = true
            return
        }
        if (activity == null || activity is LaunchActivity || activity is LaunchAdActivity) {
            return
        }
        if (LaunchPrefs.isCollectAllowed()) {
            activity.startActivity(Intent(activity, LaunchAdActivity::class.java))
        }
    }

    override fun onActivityPaused2(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }
}
