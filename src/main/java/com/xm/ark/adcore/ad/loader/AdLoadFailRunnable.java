package com.xm.ark.adcore.ad.loader;

import java.util.Objects;

public final class AdLoadFailRunnable implements Runnable {

  public final AdLoaderGroup owner;
  public final AdLoader loader;

  @Override
  public final void run() {
    AdLoaderGroup adLoaderGroup = this.owner;
    AdLoader adLoader = this.loader;
    Objects.requireNonNull(adLoaderGroup);

    if (!adLoader.hasCallBackADLoadORADFailed) {
      adLoader.markParentHasProcess();
      adLoader.hasCallBackADLoadORADFailed = true;
      adLoaderGroup.onLoaderSelected(adLoader);
    }

  }

  public AdLoadFailRunnable(AdLoaderGroup owner, AdLoader loader) {
    this.owner = owner;
    this.loader = loader;
  }
}
