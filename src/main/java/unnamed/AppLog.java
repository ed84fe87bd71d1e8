/*
 * Static logging front end over android.util.Log. Every level goes through printLog, which formats
 * with String.format only when arguments are given, adds a stack trace when a Throwable is passed,
 * and writes under the ImageLoader tag. Debug output is gated by a volatile flag set through
 * setDebugEnabled; the other levels always print.
 */
package unnamed;

import android.util.Log;

public final class AppLog {
    private static volatile boolean debugEnabled = false;

    public static void debug(String msg, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, msg, args);
        }
    }

    public static void warn(String msg, Object... args) {
        printLog(Log.WARN, null, msg, args);
    }

    private static void printLog(int priority, Throwable e, String msg, Object... args) {
        // Formatting is skipped without arguments, so a message containing a stray '%' prints as
        // is instead of throwing.
        if (args.length > 0) {
            msg = String.format(msg, args);
        }
        if (e != null) {
            // logThrowable passes a null message, so the exception's own message is used, and that
            // can itself be null.
            if (msg == null) {
                msg = e.getMessage();
            }
            msg = String.format("%1$s\n%2$s", msg, Log.getStackTraceString(e));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, msg);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        AppLog.debugEnabled = debugEnabled;
    }

    public static void info(String msg, Object... args) {
        printLog(Log.INFO, null, msg, args);
    }

    public static void logThrowable(Throwable e) {
        printLog(Log.ERROR, e, null);
    }

    public static void error(String msg, Object... args) {
        printLog(Log.ERROR, null, msg, args);
    }
}
