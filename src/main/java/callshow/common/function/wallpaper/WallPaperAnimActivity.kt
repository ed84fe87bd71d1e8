package callshow.common.function.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Opened by a tap on the live wallpaper's ball ("launchFromBall", "touch_pos"): it opens the app at
 * its launch page, with the same extras, and closes.
 */
class WallPaperAnimActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.extras?.let { launch.putExtras(it) }
            startActivity(launch)
        }
        finish()
    }
}
