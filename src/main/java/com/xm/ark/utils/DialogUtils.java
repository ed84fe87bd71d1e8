package com.xm.ark.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * 加载中对话框：转圈进度与一行提示（{@link AlertDialog#setMessage}）
 */
public class DialogUtils {

    public static AlertDialog createProcessDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setMessage("")
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
