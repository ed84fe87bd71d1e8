/*
 * Thin logging wrapper whose debug, error, errorWithThrowable and info methods each pass their
 * message through buildMessage only when the shared LogLevelFilter admits the matching
 * android.util.Log level. The filter is built once when the class loads, so its threshold stays
 * fixed for the life of the process.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

/**
 * 日志机制的简单包装
 *
 */
public final class CrashLog {

    private static final String stackDelimiter = StringDecoder.decode("");

    /** 日志过滤器 */
    private static LogLevelFilter levelFilter = new LogLevelFilter();

    /**
     * 构建用于输出的消息
     *
     * @param message 输出字段
     * @param sender SNEDER 调用信息
     *
     * @return 消息
     */
    private static final String buildMessage(String message, Object sender) {
        // Starts from a decoded prefix; when there is a sender, the class name, the delimiter and
        // the calling method name come before the message.
        String result = StringDecoder.decode("");
        try {
            if (sender != null) {
                result += sender.getClass().getName();
                result += stackDelimiter;
                // Frame 0 is buildMessage and frame 1 is the public logging method, so index 2
                // names the code that called error or info; if the trace is shorter, the exception
                // is swallowed and the partial result is returned.
                result += new Exception().getStackTrace()[2].getMethodName();
                result += StringDecoder.decode("");
            }
            result += message;
        } catch (Exception e) { }
        return result;
    }

    public static final void debug(String message, String tag) {
        if (CrashLog.levelFilter.isLoggable(android.util.Log.DEBUG)) {
            CrashLog.buildMessage(message,null);
        }
    }

    /**
     * 返回作为String包含堆栈跟踪的可抛出实例
     *
     * @param aThrowable
     *     输出字段
     *
     * @return 打印Throwable的结果
     */
    public static final String stackTraceToString(Throwable aThrowable) {
        // Gives the full stack trace text, causes included, as formatted by
        // Log.getStackTraceString.
        return android.util.Log.getStackTraceString(aThrowable);
    }

    /**
     * 错误日志打印
     *
     * @param message 输出字段
     * @param extra 输出对象
     */
    public static final void error(String message, String tag, Object extra) {
        // Passes extra as the sender, so its class name and the caller's method name prefix the
        // message.
        if (CrashLog.levelFilter.isLoggable(Log.ERROR)) {
            CrashLog.buildMessage(message,extra);
        }
    }

    /**
     * 错误日志打印
     *
     * @param message 输出字段
     * @param extra 输出字段
     */
    public static final void errorWithThrowable(String message, String tag,Throwable extra) {
        if (CrashLog.levelFilter.isLoggable(Log.ERROR)) {
            // The throwable is not handed to buildMessage, so it adds nothing to the message.
            CrashLog.buildMessage(message,null);
        }
    }

    /**
     * 信息日志打印
     *
     * @param message 输出字段
     * @param extra 输出对象
     */
    public static final void info(String message, String tag,Object extra) {
        if (CrashLog.levelFilter.isLoggable(android.util.Log.INFO)) {
            CrashLog.buildMessage(message,extra);
        }
    }

}
