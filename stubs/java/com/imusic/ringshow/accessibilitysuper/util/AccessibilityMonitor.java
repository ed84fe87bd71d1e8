/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): the
 * watcher of the vendor ROM automation, which is not rebuilt here; release() lets the watcher go. */
package com.imusic.ringshow.accessibilitysuper.util;

public final class AccessibilityMonitor {

    private static AccessibilityMonitor instance;

    private AccessibilityMonitor() {
    }

    public static synchronized AccessibilityMonitor getInstance() {
        if (instance == null) {
            instance = new AccessibilityMonitor();
        }
        return instance;
    }

    public void release() {
        synchronized (AccessibilityMonitor.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
