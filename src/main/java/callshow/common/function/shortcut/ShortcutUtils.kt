package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

object ShortcutUtils {

    const val LAUNCH_ACTIVITY = "com.quavafen.callshow.module.launch.LaunchActivity"
    const val EXTRA_PARCEL = "shortcut_parcel"

    /** An intent that starts the app at its launch page, which then opens the entry's page. */
    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent =
        Intent().setClassName(context.packageName, LAUNCH_ACTIVITY)
            .putExtra(EXTRA_PARCEL, parcel)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
