/*
 * An AdCallback whose four callbacks never use their arguments: onAdLoaded has an empty body, and
 * onFail, onAdClick and onClose each only compare the current time with a fixed constant before a
 * console print.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class AdCallbackLogger implements AdCallback {
    @Override
    public void onFail(String msg) {
        if ( 67108864L >
                System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdClick() {
        if ( 67108864L >
                System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAdLoaded(HdAdData adData) {
    }

    @Override
    public void onClose() {
        if ( 67108864L >
                System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
