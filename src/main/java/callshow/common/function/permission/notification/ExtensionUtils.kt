package callshow.common.function.permission.notification

import android.content.Intent
import callshow.common.util.DensityUtils
import unnamed.ActivityLauncher

object ExtensionUtils {

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp(dp)

    /** Puts each pair into the intent's extras, as ActivityLauncher does for the pages it starts. */
    @JvmStatic
    fun putExtras(intent: Intent, vararg extras: Pair<String, Any?>): Intent {
        ActivityLauncher.putExtras(intent, extras)
        return intent
    }
}
