package com.xm.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutType
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.module.launch.LaunchActivity

/**
 * A home-screen widget that opens the app as the entry [type] named by [labelRes]; the launch
 * page reports the entry and opens the main screen.
 */
abstract class EntryWidget(private val type: ShortcutType, private val labelRes: Int) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val label = context.getString(labelRes)
        val intent = Intent(context, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("shortcut_type", type.name)
            .putExtra("shortcut_name", label)
        val click = PendingIntent.getActivity(
            context, type.ordinal, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val views = RemoteViews(context.packageName, R.layout.xm_widget_entry)
        views.setTextViewText(R.id.xm_widget_label, label)
        views.setOnClickPendingIntent(R.id.xm_widget_label, click)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
