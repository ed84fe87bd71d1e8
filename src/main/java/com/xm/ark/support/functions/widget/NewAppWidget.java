/*
 * Second home-screen widget provider that takes its content from an externally supplied listener,
 * falling back to a layout looked up by name and then to a bundled layout. performUpdate is the
 * single drawing path: onUpdate reaches it once per widget id through updateWidget, and refreshAll
 * calls it with the NULL_ID sentinel to redraw every placed instance. Placing the first instance
 * sets a flag through WidgetSpUtil. When the guide preferences allow it, it then requests an
 * EmptyWidget shortcut before notifying the listener. Removing the last instance clears the flag.
 * The listener is static, installed through setIWidgetUpdateListener and shared by all instances.
 */
package com.xm.ark.support.functions.widget;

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

public class NewAppWidget extends AppWidgetProvider {

    static void refreshAll(Context context) {
        // A null manager and NULL_ID make performUpdate fetch the manager itself and update by
        // ComponentName, which covers all instances.
        performUpdate(context, null, NULL_ID);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * appWidgetId is either a real id or NULL_ID; a null appWidgetManager is obtained from the
     * application context.
     */
    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        // Read once into a local so a concurrent setIWidgetUpdateListener cannot swap the listener
        // between the null check and the call.
        IWidgetUpdateListener listener = updateListener;
        if (listener != null) {
            // The listener's views replace the whole widget content; no click intent is bound on
            // this path.
            RemoteViews views = listener.onWidgetUpdate(context);
            Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);
            if (appWidgetId != NULL_ID) {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } else {
                ComponentName componentName = new ComponentName(context, NewAppWidget.class);
                appWidgetManager.updateAppWidget(componentName, views);
            }
        } else {
            Logger.logDebug(TAG, StringDecoder.decode(""));
            String packageName = context.getPackageName();
            String layoutName = StringDecoder.decode("");
            // getIdentifier returns 0 when no resource matches the name and type, which triggers
            // the bundled fallback below.
            int identifier = context.getResources().getIdentifier(layoutName, StringDecoder.decode(""),context.getPackageName());
            if (identifier <= 0) {
                identifier = R.layout.new_app_widget;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The chosen layout is pushed as is, with no data or click binding.
            RemoteViews views = new RemoteViews(packageName, identifier);

            Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);
            if (appWidgetId != NULL_ID) {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } else {
                ComponentName componentName = new ComponentName(context, NewAppWidget.class);
                appWidgetManager.updateAppWidget(componentName, views);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        performUpdate(context, appWidgetManager, appWidgetId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    /**
     * 设置桌面widget回调监听
     * @param listener
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        // Replaces any earlier listener; widgets that are already placed keep their views until
        // the next redraw.
        updateListener = listener;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Shared across all provider instances; while null, performUpdate uses the fallback layout.
     */
    private static IWidgetUpdateListener updateListener;
    /**
     * Sentinel for no specific id; performUpdate then updates by ComponentName instead of by id.
     */
    public static final int NULL_ID = -999;
    public static final String TAG
            = NewAppWidget.class.getSimpleName();

	/**
	 * Runs when the last instance is removed; the shown flag is cleared before the listener hears
	 * of it with type 1.
	 */
	@Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        WidgetSpUtil.getInstance(context).clearShownFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnabled(Context context) {
        StringDecoder.decode("");
        WidgetSpUtil.getInstance(context).markShown();
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""),
                        StringDecoder.decode(""));
        WidgetSpUtil util = WidgetSpUtil.getInstance(context);
        // The shortcut request runs only when both preferences hold; otherwise only the first
        // failing one is logged, with the guide checked before the added flag.
        if (util.isGuideEnabled() && util.isWidgetAdded()) {
            try {
                // Any failure of the request is printed and swallowed, so the statistic below is
                // still reported and enabling continues.
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            StatisticsManager.getInstance(context)
                    .reportPair(StringDecoder.decode(""),
                            StringDecoder.decode(""));
        } else if (!util.isGuideEnabled()) {
            Logger.logDebug(TAG, StringDecoder.decode(""));
        } else if (!util.isWidgetAdded()) {
            Logger.logDebug(TAG, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The listener is notified last, after the flag and any shortcut request, with type 1,
        // whereas EmptyWidget passes 2 for the same event.
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * super dispatches to onUpdate, onEnabled or onDisabled before the listener's onReceive runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // Each id is redrawn separately through performUpdate; the listener's onUpdate then
        // receives the whole array.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Listener contract for NewAppWidget: the IWidgetCallback lifecycle events plus
     * onWidgetUpdate, which must return the complete RemoteViews for an instance on every redraw.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }

}
