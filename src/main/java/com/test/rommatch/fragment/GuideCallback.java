/*
 * Holds the list fragment so the presenter can reach its state through a cast callback.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionUi;

class GuideCallback implements PermissionUi.Callback {
    final PermissionListFragment fragment;

    GuideCallback(PermissionListFragment fragment) {
        this.fragment = fragment;
    }

}
