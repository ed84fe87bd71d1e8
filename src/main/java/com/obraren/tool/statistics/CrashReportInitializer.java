/*
 * Turns crash reporting on or off from a boolean in the default shared preferences. install reads
 * the flag once and, when it is on, configures the shared CrashHandler with notification mode and
 * a bundle of resource IDs, then calls init and processPendingReports. The same instance listens
 * for preference changes, so flipping the flag later either re-runs that setup or restores the
 * default handler. appContext and prefs are set only by install, so the other methods rely on
 * install having run first.
 */
package com.obraren.tool.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.statistics.internal.crashreport.CrashHandler;
import com.obraren.tool.statistics.internal.crashreport.CrashLog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * 初始化CrashReporter
 *
 */
public class CrashReportInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final static String logTag = StringDecoder.decode("");

    /**
     * Bundle keys under which initCrashReporter stores the icon and string resource IDs for the
     * crash notification and dialog.
     */
    public final static String notifIconKey = StringDecoder.decode("");
    public final static String tickerTextKey = StringDecoder.decode("");
    public final static String notifTitleKey = StringDecoder.decode("");
    public final static String notifTextKey = StringDecoder.decode("");
    public final static String dialogIconKey = StringDecoder.decode("");
    public final static String dialogTitleKey = StringDecoder.decode("");
    public final static String dialogTextKey = StringDecoder.decode("");

    // Preferences key
    private final static String crashEnabledKey = StringDecoder.decode("");

    // App context
    private Context appContext = null;

    /**
     * Default shared preferences of appContext, and also the object this instance is registered on
     * as a listener.
     */
    SharedPreferences prefs = null;

    private void initCrashReporter() {

        CrashLog.debug(logTag,StringDecoder.decode("") + appContext.getPackageName()+StringDecoder.decode(""));

        CrashHandler reporter = CrashHandler.getInstance();
        Uri uri = Uri.parse(StringDecoder.decode("") + getReportUrl()+StringDecoder.decode(""));

        ReportingInteractionMode mode = ReportingInteractionMode.NOTIFICATION;

        reporter.setInteractionMode(mode);

        // Each key maps to an int resource ID rather than text; CrashToastThread reads one such ID
        // back out of the handler's extras to show its toast.
        Bundle extras = new Bundle();
        extras.putInt(notifIconKey, android.R.drawable.stat_notify_error);
        extras.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
        extras.putInt(notifTitleKey, R.string.crash_notif_title);
        extras.putInt(notifTextKey, R.string.crash_notif_text);
        extras.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        extras.putInt(dialogTitleKey, R.string.crash_dialog_title);
        extras.putInt(dialogTextKey, R.string.crash_dialog_text);
        reporter.setExtras(extras);


        // Passing the application context means the handler gets the application-wide context even
        // when install received an Activity.
        reporter.init(appContext.getApplicationContext());
        reporter.processPendingReports();
    }

    /**
     * 安装和初始化CrashReporter
     *
     * @param app 应用
     */
    public static void install(Context app) {
        CrashReportInitializer initializer = new CrashReportInitializer();
        initializer.appContext = app;
        initializer.prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Registered before the flag is read, so any later change to the crash key reaches
        // onSharedPreferenceChanged.
        initializer.prefs.registerOnSharedPreferenceChangeListener(initializer);


        // Starts false so that a failing read leaves reporting off; a missing key makes getBoolean
        // return the default true, so reporting is on unless it was explicitly turned off.
        boolean crashEnabled = false;
        try {
            crashEnabled = initializer.prefs.getBoolean(crashEnabledKey, true);
        } catch (Exception ignored) { }
        if (crashEnabled) {
            initializer.initCrashReporter();
        } else {
            CrashLog.debug(logTag,StringDecoder.decode("") + initializer.appContext.getPackageName()+StringDecoder.decode(""));
        }
    }

    public String getReportUrl() {
        return StringDecoder.decode("");
    }

    /**
     * 观察Preferences的变化以激活/停用CrashReporter
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Other preference keys are ignored, and the value is read from the stored prefs rather
        // than from the prefs argument.
        if (crashEnabledKey.equals(key)) {
            Boolean crashEnabled = Boolean.FALSE;
            try {
                crashEnabled = this.prefs.getBoolean(crashEnabledKey, true);
            } catch (Exception ignored) { }
            // Re-enabling runs the full setup again on the same singleton handler, while disabling
            // only puts the default handler back.
            if (crashEnabled) {
                initCrashReporter();
            } else {
                CrashHandler reporter = CrashHandler.getInstance();
                reporter.restoreDefaultHandler();
            }
        }
    }

}
