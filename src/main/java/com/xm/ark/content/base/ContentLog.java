/*
 * Static logging helper for the content SDK, gated by one process-wide debug flag. debug(boolean)
 * sets the flag. The two-argument d and e return at once while it is off; when it is on, they call
 * buildMessage, which prefixes a string and appends the caller's file name and line number found
 * by walking the current stack. The one-argument overloads take a tag from StringDecoder and
 * delegate to the two-argument forms. notSupport also shows a toast while debugging is on, then
 * routes to e.
 */
package com.xm.ark.content.base;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AnalyticsReporter;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 内容SDK日志输出类
 */
public final class ContentLog {
    /**
     * Static, so one setting applies to every caller in the process; it starts false until
     * debug(true) is called.
     */
    private static boolean debugEnabled = false;

    /**
     * Delegates with a decoded default tag, so the debug gate in d(String, String) still applies.
     */
    public static final void d(String str) {
        String tag = StringDecoder.decode("");
        d(tag, str);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Flips the shared flag read by d, e, notSupport and isDebug.
     */
    public static final void debug(boolean enableDebug) {
        debugEnabled = enableDebug;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Delegates to the two-argument developD with a decoded default tag; unlike d, this path does
     * not read debugEnabled.
     */
    public static final void developD(String str) {
        String tag = StringDecoder.decode("");
        developD(tag, str);
        for (int i = 0; i < 10; ++i) {
        }
    }

    public static final void developE(String str) {
        String tag = StringDecoder.decode("");
        developE(tag, str);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void developD(String tag, String message) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void developE(String tag, Throwable tr) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void developE(String tag, String message) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static final void e(String str) {
        String tag = StringDecoder.decode("");
        e(tag, str);
        for (int i = 0; i < 10; ++i) {
        }
    }

    /**
     * Throws even when reached by reflection, so the class is used only through its static
     * methods. The message starts with the simple class name.
     */
    private ContentLog() {
        throw new RuntimeException(ContentLog.class.getSimpleName() + StringDecoder.decode(""));
    }

    public static final boolean isDebug() {
        boolean z = debugEnabled;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return z;
    }

    /**
     * Prefixes the tag and appends the file name and line number of the first caller outside this class.
     */
    @NonNull
    private static String buildMessage(@Nullable String msg) {
        // A null or empty message is replaced by a decoded default. A non-empty message that does
        // not start with a decoded marker gets two decoded strings prepended.
        if (msg == null || msg.length() == 0) {
            msg = StringDecoder.decode("");
        } else if (!msg.startsWith(StringDecoder.decode(""))) {
            msg = StringDecoder.decode("").concat(StringDecoder.decode("")).concat(msg);
        }


        // The stack's top frames are Thread.getStackTrace and then ContentLog's own methods. The
        // loop marks when it is inside a run of ContentLog frames and takes the first frame right
        // after that run. Example: [Thread.getStackTrace, ContentLog.buildMessage, ContentLog.d,
        // Caller.run] picks Caller.run.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        String thisClzzName = ContentLog.class.getName();
        int traceCount = traces.length;
        boolean inTraceBlock = false;
        int i = 0;
        StackTraceElement target = null;

        for (; i < traceCount; i++) {
            StackTraceElement trace = traces[i];
            boolean isOurClass = trace.getClassName().equals(thisClzzName);
            if (inTraceBlock && !isOurClass) {
                target = trace;
                for (int j = 0; j < 10; j++) {
                }
                break;
            }
            inTraceBlock = isOurClass;
        }
        if (target == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        // With no frame found, the message is returned with only the prefix handling above.
        if (target != null) {
            // Appends a decoded separator, the caller's file name, another separator, the line
            // number and a closing decoded string.
            msg = msg.concat(StringDecoder.decode("")).concat(target.getFileName()).concat(StringDecoder.decode("")).concat(String.valueOf(target.getLineNumber())).concat(StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return msg;
    }

    public static final void d(String tag, String message) {
        // The debug gate: while debugging is off, nothing is built.
        if (!debugEnabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        buildMessage(tag);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static final void developE(Throwable t) {
        String tag = StringDecoder.decode("");
        developE(tag, t);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void e(String tag, String message) {
        if (!debugEnabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        buildMessage(tag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses a decoded default tag, then reaches e(String, Throwable), which has the same debug
     * gate.
     */
    public static final void e(Throwable e) {
        String tag = StringDecoder.decode("");
        e(tag, e);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (!debugEnabled) {
            for (int i = 0; i < 10; ++i) {
            }
            return;
        }
        // A throwable with a null or empty message prints its stack trace; otherwise the tag goes
        // through buildMessage instead.
        if (TextUtils.isEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
        } else {
            buildMessage(tag);
            throwable.getMessage();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The toast appears only while debugging is on, and the e call after it is gated by the same
     * flag.
     */
    public static final void notSupport(String str) {
        if (debugEnabled) {
            // AnalyticsReporter.getContext supplies the Context for the toast.
            ToastUtils.showSingleToast(AnalyticsReporter.getContext(), str);
        }
        String tag = StringDecoder.decode("");
        e(tag, str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final void notSupport(String tag, String message) {
        if (debugEnabled) {
            ToastUtils.showSingleToast(AnalyticsReporter.getContext(), message);
        }
        e(tag, message);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
