/*
 * Home-screen widget provider whose single layout, when tapped, fires an activity pending intent
 * for a configured class or, when no class is set, WidgetPendingIntentUtil's launcher pending
 * intent. The click target and an external callback are kept in static fields. They are therefore
 * shared by every provider instance the system creates for a broadcast, and they are set through
 * updateWidget and setWidgetCallback. updateWidget stores the target and redraws all placed
 * instances at once, and onUpdate rebuilds each requested instance the same way. Lifecycle events
 * are then forwarded to the callback with a fixed type number.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

public class EmptyWidget extends AppWidgetProvider {

    /**
     * Null until updateWidget runs; while it is null, bindClickIntent falls back to the launcher
     * intent.
     */
    private static Class<?> clickTargetClass;

    /**
     * Shared by all instances; while null, lifecycle events are handled here without being
     * forwarded.
     */
    private static IWidgetCallback widgetCallback;

    static void updateWidget(Context context, Class<?> clickClass) {
        // Stored before binding because bindClickIntent reads this static field, not a parameter.
        clickTargetClass = clickClass;
        AppWidgetManager manager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, views);
        // Updating by ComponentName replaces the views of every placed instance of this provider
        // in one call, so no widget id is needed.
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        manager.updateAppWidget(componentName, views);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void bindClickIntent(Context context, RemoteViews views) {
        PendingIntent pendingIntent;
        if (clickTargetClass != null) {
            // The target travels by canonical name, which Java reports as null for anonymous and
            // local classes.
            pendingIntent = WidgetPendingIntentUtil.createActivityPendingIntent(context,
                    StringDecoder.decode(""),
                    clickTargetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLauncherPendingIntent(context,
                    StringDecoder.decode(""));
        }
        // The intent is attached to the view with id root of the layout.
        views.setOnClickPendingIntent(R.id.root, pendingIntent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setWidgetCallback(IWidgetCallback callback) {
        widgetCallback = callback;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards the removal of the last instance to the callback with type 2, the same number
     * onEnabled passes; onReceive and onUpdate pass 1.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (widgetCallback != null) {
            widgetCallback.onDisable(context, 2);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Two separate event pairs are reported each time the first instance is placed.
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""),
                        StringDecoder.decode(""));
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""),
                        StringDecoder.decode(""));
        if (widgetCallback != null) {
            widgetCallback.onEnable(context, 2);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * super dispatches the broadcast to onUpdate, onEnabled or onDisabled first, so the callback
     * sees those events before its own onReceive call for the same intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (widgetCallback != null) {
            widgetCallback.onReceive(context, intent, 1);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets a fresh RemoteViews with the click intent bound; an empty array updates
        // nothing but still reaches the callback.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            bindClickIntent(context, views);
            appWidgetManager.updateAppWidget(appWidgetId, views);
            for (int i = 0; i < 10; i++) {}
        }
        if (widgetCallback != null) {
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
