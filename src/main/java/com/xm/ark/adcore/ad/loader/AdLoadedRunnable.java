package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdLoadedRunnable implements Runnable {

  public final AdLoaderGroup owner;

  @Override
  public final void run() {
    AdLoaderGroup adLoaderGroup = this.owner;

    if (adLoaderGroup.adWorker != null) {

      AdLoader bestLoader = adLoaderGroup.getBestLoader();

      if (bestLoader != null) {
        adLoaderGroup.adWorker.appendDebugMessage(StringDecoder.decode("")+ bestLoader.getSource().getSourceType());
        adLoaderGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + bestLoader.getPriorityS());
        adLoaderGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + bestLoader.getWeightL());
        adLoaderGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + adLoaderGroup.adWorker.isCacheMode());
        adLoaderGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + bestLoader.getPositionId());
      }

    }

    if (adLoaderGroup.listener != null) {
      StringDecoder.decode("");
      adLoaderGroup.listener.onAdLoaded();
    }
  }

  public AdLoadedRunnable(AdLoaderGroup owner) {
    this.owner = owner;
  }
}
