/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): the
 * dialog of the automatic repair, which switches permissions on through a vendor ROM's settings by
 * accessibility automation. That automation is not rebuilt: show() shows nothing and tells a PermissionUi
 * that the repair failed, so that the caller's manual way is taken. */
package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.app.Activity;

import com.imusic.ringshow.accessibilitysuper.ui.DialogInfo;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionUi;

public class RomDialog {

    /** Code given to onFailed: there is no ROM automation to repair with. */
    private static final int FAILED_NO_AUTOMATION = -1;

    /** width and style of the dialog; it never shows here. */
    public RomDialog(int width, int style) {
    }

    /** The caller's result callback; with no automation there is no result to give it. */
    public void setCallback(Object callback) {
    }

    public void show(Activity activity, DialogInfo info) {
        if (info instanceof PermissionUi) {
            ((PermissionUi<?>) info).onFailed(FAILED_NO_AUTOMATION);
        }
    }

    /** Nothing is showing. */
    public void dismiss() {
    }
}
