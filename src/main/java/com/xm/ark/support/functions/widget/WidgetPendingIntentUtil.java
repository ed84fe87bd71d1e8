/*
 * Builds PendingIntents that open an activity from a widget, either a named activity class or the
 * app's own launch activity. Both methods take a request code from the widget type, use
 * FLAG_UPDATE_CURRENT and wrap the PendingIntent.getActivity call between the analytics
 * push-tracking hooks. Calls with the same type and the same target reuse one PendingIntent,
 * updated in place.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    static PendingIntent createActivityPendingIntent(Context context, @IntentType String type, String fullClassName) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(context, fullClassName);
        intent.setComponent(comp);
        // NEW_TASK is needed because the activity is started from outside any existing activity
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = resolveRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private static int resolveRequestCode(@IntentType String type) {
        // The type equal to the decoded string gets request code 2; any other type, null included,
        // gets 3.
        return StringDecoder.decode("").equals(type) ? 2 : 3;
    }

    static PendingIntent createLauncherPendingIntent(Context context, @IntentType String type) {
        PackageManager packageManager = context.getPackageManager();
        // Requires the package to declare a launch activity; without one this returns null and the
        // next line throws.
        Intent launcherIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherIntent.addCategory(StringDecoder.decode(""));
        int requestCode = resolveRequestCode(type);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode,
                launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode,
                launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Source-only marker: it constrains nothing at run time, and its two constants are the type
     * values callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }

}
