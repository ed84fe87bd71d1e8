package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * broadcast ecpm to 3rd party adv
 */
public class AdBiddingUtils {

  private static final String LOG_TAG = StringDecoder.decode("");

  static {
    StringDecoder.decode("");
  }

  /**
   * @param loser       当前loser
   * @param sourceLoser 第一名, 为 null 时即当前loser
   */
  public static void reportBiddingLoss(AdLoader loser,
      AdLoader sourceLoser) {

    StringDecoder.decode("");


    if (sourceLoser == null) {
      sourceLoser = loser;
    }
    if (loser.isBiddingMode()) {
      loser.biddingECPMLoss(sourceLoser);
      StringDecoder.decode("");
    } else {
      StringDecoder.decode("");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  static void reportBiddingWin(AdLoader loser, AdLoader sourceLoser,
      AdLoader secondLoader) {

    StringDecoder.decode("");


    if (secondLoader != null) {
      sourceLoser = secondLoader;
    }

    if (loser.isBiddingMode()) {
      loser.biddingECPMWin(sourceLoser);
      StringDecoder.decode("");
      loser.getSource().getSourceType();
      StringDecoder.decode("");
      loser.getSceneAdId();
      StringDecoder.decode("");
      loser.getPositionId();
      StringDecoder.decode("");
    } else {
      StringDecoder.decode("");
      loser.getSource().getSourceType();
      StringDecoder.decode("");
      loser.getSceneAdId();
      StringDecoder.decode("");
      loser.getPositionId();
      StringDecoder.decode("");
    }
    for (int i = 0; i < 10; i++) {}
  }

}
