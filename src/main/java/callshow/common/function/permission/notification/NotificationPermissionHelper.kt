package callshow.common.function.permission.notification

import android.content.Context
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Helpers of the pages around the notification permission: whether notifications may be shown,
 * routing with extras, event reports, and the views' visibility.
 */
object NotificationPermissionHelper {

    /** Whether the app may post notifications. */
    @JvmStatic
    fun hasPermission(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the page routed under [path], with [extras] as its arguments. */
    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        ARouter.getInstance().build(path).with(bundleOf(*extras)).navigation()
    }

    @JvmStatic
    fun navigateWithExtra(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    @JvmStatic
    fun navigation(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)

    /** Sends [event] with [properties] to the analytics service. */
    @JvmStatic
    fun reportEvent(event: String, vararg properties: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            properties.forEach { json.put(it.first, it.second) }
            SensorsDataAPI.sharedInstance().track(event, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun recordEvent(event: String) = reportEvent(event)

    @JvmStatic
    fun recordEventWithParams(event: String, vararg properties: Pair<String, Any?>) = reportEvent(event, *properties)

    /** Reports an entry into the app: from where, on which day, through which item. */
    @JvmStatic
    fun trackEnter(entry: String, date: String, contentId: String) = reportEvent(
        "app_click", "page" to entry, "ck_module" to date, "contentid" to contentId, "csource_id" to ""
    )

    @JvmStatic
    fun gone(view: View?) = view.gone()

    @JvmStatic
    fun hide(view: View?) = view.gone()

    @JvmStatic
    fun hideView(view: View?) = view.gone()

    @JvmStatic
    fun visible(view: View?) = view.visible()

    @JvmStatic
    fun show(view: View?) = view.visible()

    @JvmStatic
    fun showView(view: View?) = view.visible()

    @JvmStatic
    fun hideThumbnail(view: View?) = view.gone()

    @JvmStatic
    fun showThumbnail(view: View?) = view.visible()

    /** A granted permission's icon is taken away, so that its done mark stands alone. */
    @JvmStatic
    fun showGrantedIcon(view: View?) = view.gone()

    /** An icon that still waits for its permission is shown. */
    @JvmStatic
    fun showPendingIcon(view: View?) = view.visible()

    /** Takes away the row asking for the permission. */
    @JvmStatic
    fun initPermissionView(view: View?) = view.gone()

    /** Shows the row asking for the permission. */
    @JvmStatic
    fun setupPermissionView(view: View?) = view.visible()

    /** Shows a guide animation and plays it in a loop. */
    @JvmStatic
    fun showAnimation(view: LottieAnimationView) {
        view.visible()
        view.repeatCount = -1
        view.playAnimation()
    }
}
