/*
 * Volley success callback for the logout request sent from the confirm-cancel button, tying the
 * server reply to the hint activity that started it.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

import com.xm.ark.deviceActivate.operation.OperationManager;

class LogoutSuccessListener implements Response.Listener{

    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    // Clears the stored operation state and closes the hint screen
    @Override
    public void onResponse(Object obj) {
        // Throws ClassCastException if Volley delivers anything other than a JSONObject.
        JSONObject response = (JSONObject) obj;
        // Persists the operation state with false, false and 0 before the activity closes, so a
        // later hint screen opens in the completed state; finishOperation here gets true, unlike
        // doLogout.
        OperationManager.getInstance().saveOperationState(false, false, 0L);
        activity.finish();
        OperationManager.getInstance().setExitStarted(false);
        OperationManager.getInstance().finishOperation(true);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
