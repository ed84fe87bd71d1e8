package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * What the SDK's home-screen widgets tell the host app; widgetType is 1 for the app widget and 2
 * for the empty (shortcut) widget.
 */
public interface IWidgetCallback {

    void onEnable(Context context, int widgetType);

    void onDisable(Context context, int widgetType);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType);

    void onReceive(Context context, Intent intent, int widgetType);
}
