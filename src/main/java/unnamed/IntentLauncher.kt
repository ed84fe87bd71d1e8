package unnamed

import android.app.PendingIntent
import android.content.Intent
import com.blankj.utilcode.util.Utils

/**
 * Opens a page while the app is in the background, where a plain start may be refused: through a
 * PendingIntent of the app's own, else by a plain start.
 */
object IntentLauncher {

    @JvmStatic
    fun launch(intent: Intent) {
        val context = Utils.getApp()
        try {
            PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).send()
        } catch (e: PendingIntent.CanceledException) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
