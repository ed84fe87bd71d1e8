package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * Asks the launcher to pin one of the SDK's widgets to the home screen (Android 8.0 on).
 */
final class AppWidgetUtils {

    private AppWidgetUtils() {
    }

    static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    static void addAppWidgetShortCuts(Context context, Class<?> widget) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager.isRequestPinAppWidgetSupported()) {
            manager.requestPinAppWidget(new ComponentName(context, widget), null, null);
        }
    }
}
