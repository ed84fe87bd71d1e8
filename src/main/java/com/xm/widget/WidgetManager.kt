package com.xm.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleObserver
import unnamed.RomChecker

/**
 * The launch page's widget prompt: once per install, when the launcher can pin widgets and the
 * call-show widget is not on the home screen yet, it asks the user to add it.
 */
class WidgetManager : LifecycleObserver {

    /**
     * Asks for the widget and calls [onWait] (the launch goes on when the user comes back), or
     * calls [onNext] at once when there is nothing to ask.
     */
    fun addWidgetIfNeed(activity: Activity, onNext: () -> Unit, onWait: () -> Unit) {
        val appWidgetManager = AppWidgetManager.getInstance(activity)
        val component = ComponentName(activity, WidgetCall::class.java)
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (RomChecker.isReviewMode()
            || prefs.getBoolean(KEY_ASKED, false)
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            || !appWidgetManager.isRequestPinAppWidgetSupported
            || appWidgetManager.getAppWidgetIds(component).isNotEmpty()
        ) {
            onNext()
            return
        }
        prefs.edit().putBoolean(KEY_ASKED, true).apply()
        if (appWidgetManager.requestPinAppWidget(component, null, null)) {
            onWait()
        } else {
            onNext()
        }
    }

    private companion object {
        const val PREFS = "xm_widget"
        const val KEY_ASKED = "pin_asked"
    }
}
