package com.xm.ark.support.views.others;

import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.base.utils.thread.ThreadUtils;

class AddCoinAdListener extends AdListenerAdapter {
    final AddCoinDialog dialog;

    AddCoinAdListener(AddCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        dialog.adLoaded = true;
        if (dialog.adWorker != null) {
            dialog.adWorker.show(dialog);
        }
    }

    @Override
    public void onAdFailed(String message) {
        //Close the current page if there is an error in obtaining the advertisement, and close it after 3S
        ThreadUtils.runInUIThreadDelayed(new FinishRunnable(this), 3000);
    }


    @Override
    public void onVideoFinish() {
        super.onVideoFinish();
        dialog.finish();
    }

    @Override
    public void onAdClosed() {
        dialog.finish();
    }
}
