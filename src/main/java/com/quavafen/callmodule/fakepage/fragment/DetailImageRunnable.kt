/*
 * When run, tells the video detail fragment its detail is ready, then hides the cover view if the
 * fragment returns one.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper

class DetailImageRunnable(val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {
    override fun run() {
        fragment.onDetailReady()
        fragment.getCoverView()?.let { NotificationPermissionHelper.hideView(it) }
    }
}
