/* Stand-in for the OPPO/heytap push SDK (not served): no push, so nothing to ask. */
package com.heytap.msp.push;

public class HeytapPushManager {

    public static void requestNotificationPermission() {
    }
}
