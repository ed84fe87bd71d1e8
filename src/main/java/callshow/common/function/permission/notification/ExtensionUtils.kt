package callshow.common.function.permission.notification

import android.content.Intent
import android.content.res.Resources
import unnamed.ActivityLauncher

object ExtensionUtils {

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Puts each pair into the intent's extras, as ActivityLauncher does for the pages it starts. */
    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent {
        ActivityLauncher.putExtras(intent, extras)
        return intent
    }
}
