package com.xm.push.activity

import androidx.fragment.app.Fragment
import com.xm.push.R

/** Shows the loaded news fragment in the hot-word page, unless the page is closing. */
class ShowFragmentRunnable(private val activity: HotWordActivity, private val fragment: Fragment) : Runnable {

    override fun run() {
        if (!activity.isFinishing) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss()
        }
    }
}
