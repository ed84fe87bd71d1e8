package callshow.common.bean

import android.content.ComponentName
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/** Entries of the app's own functions that the shared pages open. */
object FunctionManager {

    /** Opens the feedback page, where a user asks a question. */
    @JvmStatic
    fun question() {
        val context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent().setComponent(
            ComponentName(context.packageName, "com.quavafen.callmodule.ui.activity.FeedbackActivity")
        )
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
