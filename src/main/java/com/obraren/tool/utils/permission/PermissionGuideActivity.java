package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions with a guide: the tips first, then the system's request; the
 * callback gets the permissions granted and denied.
 */
public final class PermissionGuideActivity {

    public interface Callback {
        void onResult(boolean success, List<String> grantList, List<String> denyList);
    }

    private PermissionGuideActivity() {
    }

    public static void start(Activity activity, String tips, Callback callback, String... permissions) {
        if (PermissionUtils.isGranted(permissions)) {
            callback.onResult(true, list(permissions), Collections.emptyList());
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request(callback, permissions))
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> callback.onResult(false, Collections.emptyList(), list(permissions)))
                .show();
    }

    private static void request(Callback callback, String... permissions) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                callback.onResult(true, granted, Collections.emptyList());
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                List<String> all = new ArrayList<>(denied);
                all.addAll(deniedForever);
                List<String> granted = list(permissions);
                granted.removeAll(all);
                callback.onResult(false, granted, all);
            }
        }).request();
    }

    private static List<String> list(String... permissions) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, permissions);
        return list;
    }
}
