/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): the
 * screen that follows a permission repair; E is the caller's permission event. */
package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

public interface PermissionUi<E> extends DialogInfo {

    void onReady();

    void onViewReady(View view);

    void onPermissionChanged(E permission, boolean granted, int result);

    void onPermissionResult(E permission);

    void onFinished(boolean finished);

    void onFailed(int code);

    void onCancelled(int code);

    void setListener(Listener listener);

    interface Callback {
    }

    interface Listener {
        void onGuideClosed();
    }
}
