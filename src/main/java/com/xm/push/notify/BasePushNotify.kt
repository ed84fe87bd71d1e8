package com.xm.push.notify

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.shortcut.ShortcutUtils
import com.xm.push.R
import com.xm.push.bean.PushConfig

/**
 * A push shown as a notification with views of its own. Its tap starts the app at its launch page
 * with a [ShortcutParcel] of the push, which opens the push's page.
 */
abstract class BasePushNotify(private val config: PushConfig) {

    fun getPushConfig(): PushConfig = config

    /** The notification's views; may load images, so it runs off the main thread. */
    abstract fun createRemoteViews(context: Context): RemoteViews

    abstract fun getShortcutType(): ShortcutType

    abstract fun getNotifyName(): String

    abstract fun getNotifyId(): Int

    abstract fun isOngoing(): Boolean

    /** Posts the notification; call it off the main thread. */
    fun show(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(getNotifyName(), NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getNotifyName())
                .build()
        )
        val parcel = ShortcutParcel(getShortcutType(), config.name, config.jumpPath, "", config.id)
        val open = PendingIntent.getActivity(
            context, getNotifyId(), ShortcutUtils.createIntent(context, parcel),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val views = createRemoteViews(context)
        val notification = NotificationCompat.Builder(context, getNotifyName())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setContentIntent(open)
            .setOngoing(isOngoing())
            .setAutoCancel(true)
            .build()
        manager.notify(getNotifyId(), notification)
    }

    /** Removes the notification when its close button is tapped. */
    fun getCloseIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(
            context, getNotifyId(),
            Intent(context, CloseReceiver::class.java).putExtra(EXTRA_NOTIFY_ID, getNotifyId()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    class CloseReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_NOTIFY_ID, 0))
        }
    }

    private companion object {
        const val EXTRA_NOTIFY_ID = "notify_id"
    }
}
