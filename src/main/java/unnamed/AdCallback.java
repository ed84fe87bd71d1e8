/*
 * Callbacks an ad source fires on click, on load with its ad data, on failure and on close.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface AdCallback {

    void onAdClick();

    void onAdLoaded(HdAdData adData);

    void onFail(String error);

    void onClose();

}
