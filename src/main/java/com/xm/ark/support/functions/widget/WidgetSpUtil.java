/*
 * Keeps the widget guide's flags and day stamps in one preferences store behind a lazily created
 * singleton. Boolean flags record whether the guide was shown, whether the widget was added,
 * whether the guide is enabled and whether the user opted out; integer stamps hold the day of the
 * year so checks can tell whether something happened today.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

class WidgetSpUtil {

    private static WidgetSpUtil instance;

    static public WidgetSpUtil getInstance(Context context) {
        // The context from the first call is kept for the whole process; later arguments are
        // ignored.
        if (instance == null)
            instance = new WidgetSpUtil(context);
        return instance;
    }

    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        this.prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    void markShown() {
        this.prefs.putBoolean(StringDecoder.decode(""), true);
    }

    boolean isShownToday() {
        // DAY_OF_YEAR runs from 1 to 366 and repeats each year, so a stamp of 45 stored on 14
        // February still matches on 14 February of the next year.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return this.prefs.getInt(StringDecoder.decode("")) == day;
    }

    boolean isDontShowAgain() {
        return this.prefs.getBoolean(StringDecoder.decode(""), false);
    }

    boolean isWidgetAdded() {
        // Reads the same key that markWidgetAdded writes, and is false until the dialog's checkbox
        // has been ticked.
        return this.prefs.getBoolean(StringDecoder.decode("Rl1cV1VHaFdTV1RQ"), false);
    }

    void clearShownFlag() {
        this.prefs.putBoolean(StringDecoder.decode(""), false);
    }

    void markShownToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        this.prefs.putInt(StringDecoder.decode(""), day);
    }

    boolean isGuideEnabled() {
        // Defaults to true, so the guide counts as enabled until setGuideEnabled(false) is stored.
        return this.prefs.getBoolean(StringDecoder.decode(""), true);
    }

    void setGuideEnabled(boolean enable) {
        this.prefs.putBoolean(StringDecoder.decode(""), enable);
    }

    void markWidgetAdded() {
        this.prefs.putBoolean(StringDecoder.decode("Rl1cV1VHaFdTV1RQ"), true);
    }

    boolean isAddedToday() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return this.prefs.getInt(StringDecoder.decode("")) == day;
    }

    void setDontShowAgain(boolean dontShowAgain) {
        this.prefs.putBoolean(StringDecoder.decode(""), dontShowAgain);
    }

    void recordDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        this.prefs.putInt(StringDecoder.decode(""), day);
    }

    boolean isPendingShow() {
        return this.prefs.getBoolean(StringDecoder.decode(""), false);
    }


}
