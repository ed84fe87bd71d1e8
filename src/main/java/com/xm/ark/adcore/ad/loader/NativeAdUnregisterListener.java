/*
 * When the observed view is removed, this listener unregisters that view from the native ad data
 * of the loader it holds.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class NativeAdUnregisterListener implements ObservableRemoveView.OnRemoveListener {
    public final AdLoader loader;

    public NativeAdUnregisterListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onRemove() {
        this.loader.nativeAdData.unRegisterView();
    }
}
