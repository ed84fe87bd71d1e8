package com.obraren.tool.statistics.internal.crashreport;

/**
 * How the crash reporter tells the user of a crash: not at all, by a toast, or by a notification
 * that opens {@link CrashReportDialog}.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
