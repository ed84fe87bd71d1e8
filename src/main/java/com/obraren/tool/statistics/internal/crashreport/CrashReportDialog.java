package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.CrashReportInitializer;

import java.io.File;

/**
 * Opened from the crash notification: shows the crash dialog that the reporter's extras name, and
 * sends the report when the user agrees.
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler handler = CrashHandler.getInstance();
        Bundle extras = handler.extras;
        String fileName = getIntent().getStringExtra(CrashHandler.EXTRA_FILE_NAME);
        if (fileName == null) {
            finish();
            return;
        }
        File report = new File(handler.getReportDir(), fileName);
        new AlertDialog.Builder(this)
                .setIcon(extras.getInt(CrashReportInitializer.dialogIconKey, android.R.drawable.ic_dialog_info))
                .setTitle(extras.getInt(CrashReportInitializer.dialogTitleKey))
                .setMessage(extras.getInt(CrashReportInitializer.dialogTextKey))
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> CrashHandler.sendReportFile(handler, getApplicationContext(), report.getPath()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> report.delete())
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
