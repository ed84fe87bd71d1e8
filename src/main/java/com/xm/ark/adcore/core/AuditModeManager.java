/*
 * Holds one process-wide audit flag and picks which caller may change it by bit 0 of flags. With
 * the bit clear, applyAuditMode sets the flag and dispatchAuditResult does nothing. With it set,
 * applyAuditMode is ignored and dispatchAuditResult sets the flag, then passes the result once to
 * the handler from the scene params. Both paths go through updateAuditing, which clears the legacy
 * cache when auditing turns off.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AuditModeManager {

    /**
     * Only bit 0 is read. The default of 0 lets applyAuditMode, not dispatchAuditResult, change
     * the state.
     */
    private int flags = 0;
    private boolean auditing = false;
    /**
     * Cleared after the first delivered notification and never set back, so the handler runs at
     * most once per process. If no handler exists yet, it stays true for a later result.
     */
    private boolean notifyPending = true;

    /**
     * The instance is built when InstanceHolder is first initialised, which happens on the first
     * call here and not when this class loads.
     */
    public static AuditModeManager getInstance() {
        AuditModeManager instance = InstanceHolder.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * SdkBootstrap.clearLegacyCache runs only on a true-to-false change. For example, true then
     * false clears the cache, while false then false or false then true does not.
     */
    private void updateAuditing(boolean auditing) {
        // This must be computed before the field is overwritten, since it needs the old value.
        boolean notifyReset = !auditing && this.auditing;
        this.auditing = auditing;

        if (notifyReset) {
            SdkBootstrap.clearLegacyCache();
        }

        if(System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // With bit 0 of flags set, the audit state only comes in through dispatchAuditResult.
    public void dispatchAuditResult(boolean isAuditMode) {
        if ((flags & 1) != 0) {
            updateAuditing(isAuditMode);

            SceneAdParams sceneAdParams = SdkBootstrap.getSceneParams();
            // Without scene params or a handler, nothing is notified and notifyPending keeps its
            // value.
            ResultCallback<Boolean> syncListener = sceneAdParams == null ? null : sceneAdParams.getAuditModeHandler();

            if (notifyPending && syncListener != null) {
                notifyPending = false;
                syncListener.onResult(isAuditMode);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Replaces every bit at once. Call it before audit results arrive, because bit 0 decides which
     * of the two entry points is honoured.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * When bit 0 is set, this returns without touching the auditing state, because
     * dispatchAuditResult owns it then.
     */
    public void applyAuditMode(boolean auditing) {
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        updateAuditing(auditing);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private AuditModeManager() {
    }

    private static class InstanceHolder {
        /**
         * Class initialisation, which the JVM runs once per class even under concurrent first
         * access, creates this single instance.
         */
        private static final AuditModeManager INSTANCE = new AuditModeManager();

        static AuditModeManager get() {
            AuditModeManager instance = INSTANCE;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return instance;
        }
    }
}
