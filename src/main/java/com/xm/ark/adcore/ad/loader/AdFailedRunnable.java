package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedRunnable implements Runnable {

  public final AdStratifyGroup owner;

  @Override
  public final void run() {

    IAdListener adListener = this.owner.listener;
    if (adListener != null) {
      adListener
          .onAdFailed(StringDecoder.decode(""));
    }
    for (int i = 0; i < 10; i++) {}

  }

  public AdFailedRunnable(AdStratifyGroup owner) {
    this.owner = owner;
  }
}
