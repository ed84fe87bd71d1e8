/*
 * Finishes the AddCoinDialog held by the given listener, and is posted with a 3-second delay after
 * an ad fails to load.
 */
package com.xm.ark.support.views.others;

public final class FinishRunnable implements Runnable {
    public final AddCoinAdListener listener;

    @Override
    public final void run() {
        listener.dialog.finish();
    }

    public FinishRunnable(AddCoinAdListener listener) {
        this.listener = listener;
    }
}
