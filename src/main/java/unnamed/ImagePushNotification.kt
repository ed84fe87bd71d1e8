/*
 * Builds the custom notification view for an image push. It picks a layout height from the
 * configured style, wires the close button and loads the image synchronously through Glide. The
 * remaining overrides fix the shortcut type, the display name, the id 9999 and a dismissible,
 * non-ongoing notification.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews

import callshow.common.function.shortcut.ShortcutType

import com.bumptech.glide.Glide
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BasePushNotify

/**
 * @Description 图片Push
 */
class ImagePushNotification(config: PushConfig) : BasePushNotify(config) {

    /**
     * Suffixes are tested in order, and the first match wins. For example, "a176" selects the 176
     * layout, "x188" matches "88" and gets the 88 layout, and a null or unmatched style falls back
     * to 104.
     */
    override fun createRemoteViews(context: Context): RemoteViews {
        // The layout is chosen by the height suffix of the configured style
        val views = if (getPushConfig().style?.endsWith("176") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height176)
        } else if (getPushConfig().style?.endsWith("133") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height133)
        } else if (getPushConfig().style?.endsWith("158") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height158)
        } else if (getPushConfig().style?.endsWith("88") == true) {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height88)
        } else {
            RemoteViews(context.packageName, R.layout.layout_notify_image_push_height104)
        }

        views.setOnClickPendingIntent(R.id.iv_close, getCloseIntent(context))
        try {
            // submit().get() blocks the calling thread until the bitmap has loaded or failed.
            val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(getPushConfig().imageUrl)
                    .submit()
                    .get()
            views.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (e: Exception) {
            return views
        }
        return views
    }

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_PUSH_IMAGE
    }

    override fun getNotifyName(): String {
        return "可关闭图片推送"
    }

    override fun getNotifyId(): Int {
        return 9999
    }


    override fun isOngoing(): Boolean {
        return false
    }
}
