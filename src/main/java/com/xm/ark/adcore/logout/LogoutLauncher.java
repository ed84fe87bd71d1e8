/*
 * Runnable that starts the logout flow from any Context: it sets privacy consent through
 * prepareLogout, creates and runs the configured IBeforeLogoutHint hook by reflection, then opens
 * LogoutHintActivity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.xm.ark.adcore.core.SdkBootstrap;

public final class LogoutLauncher implements Runnable {
    public final Context context;

    public LogoutLauncher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        LogoutHintActivity.prepareLogout();
        try {
            IBeforeLogoutHint beforeLogoutHint = (IBeforeLogoutHint) SdkBootstrap.getSceneParams()
                    .getBeforeLogoutHint().newInstance();
            beforeLogoutHint.run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }

        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Needed because context may be a non-activity Context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
