/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): what a
 * RomDialog is shown with; a PermissionUi is one. */
package com.imusic.ringshow.accessibilitysuper.ui;

public interface DialogInfo {
}
