package com.elravo.toolscreen.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.shortcut.ShortcutUtils
import com.blankj.utilcode.util.Utils
import com.compuandroid.server.ctsarduo.R

/**
 * The notification tool: a resident notification whose tap starts the app at its launch page as
 * the entry [ShortcutType.NOTIFY_RESIDENT].
 */
object CaptureScreenUtils {

    private const val CHANNEL_ID = "tool_notify"
    private const val NOTIFY_ID = 1001

    @JvmStatic
    fun initNotify(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        val title = context.getString(R.string.push_tool_title)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(title)
                .build()
        )
        val parcel = ShortcutParcel(ShortcutType.NOTIFY_RESIDENT, title, "", "", NOTIFY_ID)
        val open = PendingIntent.getActivity(
            context, NOTIFY_ID, ShortcutUtils.createIntent(context, parcel),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(context.getString(R.string.push_tool_text))
            .setContentIntent(open)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFY_ID, notification)
    }

    /** Whether the tool's notification is showing. */
    @JvmStatic
    fun isEnabled(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val manager = Utils.getApp().getSystemService(NotificationManager::class.java)
        return manager.activeNotifications.any { it.id == NOTIFY_ID }
    }

    /** Whether the app may post the tool's notification. */
    @JvmStatic
    fun isSupported(): Boolean = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
}
