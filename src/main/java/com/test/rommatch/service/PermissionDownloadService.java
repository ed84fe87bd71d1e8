package com.test.rommatch.service;

import android.content.Context;

import com.test.rommatch.util.RomPermissionManager;

import unnamed.PermissionConfig2;

/**
 * Gets the repair's permission config for this ROM. The config's server is hidden in this build,
 * so the repair starts with the config it was given (an empty one when none): nothing is
 * downloaded.
 */
public final class PermissionDownloadService {

    private PermissionDownloadService() {
    }

    public static void startDownload(Context context, String url, PermissionConfig2 config) {
        RomPermissionManager.getInstance().setPermissionConfig(config != null ? config : new PermissionConfig2());
    }
}
