/*
 * Picks the loader that fetches one ad for a configured position from this SDK. createLoader first
 * rejects any ad source whose type does not match this SDK's name. It then maps the position's
 * numeric ad type to one concrete worker class, each built with the same six arguments. Every
 * branch of the switch produces a BiddingAdLoader, which is returned as an AdLoader. When the
 * source or the ad type is not handled, the caller receives null and must cope with it.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaseNativeAdWorker;
import unnamed.BiddingAdLoader;
import unnamed.CsjSplashAdapter;
import unnamed.DelayedVideoAdWorker;
import unnamed.DrawVideoAdWorker;
import unnamed.ExpressBannerAdWorker;
import unnamed.ExpressFeedAdWorker;
import unnamed.FeedAdWorker;
import unnamed.FullScreenVideoAdWorker;
import unnamed.FullVideoAd;
import unnamed.InteractionAdWorker;
import unnamed.NativeExpressAdWorker;
import unnamed.NativeInteractionWorker;
import unnamed.PangleFullScreenVideoAd;
import unnamed.RewardVideoWorker3;
import unnamed.SplashAdWorker;
import unnamed.TouTiaoFullScreenAd;
import unnamed.ToutiaoNativeAdLoader;
import unnamed.VideoAdWorker;

/**
 * 穿山甲广告加载器生成类
 */
public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private static final String TAG = StringDecoder.decode("");

    /**
     * The only entry point; it keeps no state between calls, so each call constructs a fresh
     * loader from the arguments it is given.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener listener, AdWorkerParams adWorkerParams, String positionName) {
        // A missing ad source is read as an empty type instead of throwing, so the gate below
        // needs no null check of its own.
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        if (positionConfigItem != null) {
            positionConfigItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Gate on the source type, ignoring case; for any other source this generator has nothing
        // to build and returns null at once.
        if (!(adSourceType.equalsIgnoreCase(StringDecoder.decode("")))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        String sdkSupplierName = adSource != null ? adSource.getSourceType() : "";
        // With no config item the type is -1, which no case below matches, so the result stays
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        BiddingAdLoader adLoader = null;
        // This second test on the same type is case-sensitive, while the gate above ignores case;
        // only a type that passes both reaches the switch.
        if (sdkSupplierName.equals(StringDecoder.decode(""))) {
            // Maps ad type codes to worker classes: for example 7 builds a SplashAdWorker and 26 a
            // CsjSplashAdapter. Codes with no case, such as 3, 9 to 11, 13, 14, 18, 19, 24 or
            // anything above 27, fall to default and leave the loader null.
            switch (adType) {
                case 1:
                    adLoader = new ExpressBannerAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 2:
                    adLoader = new RewardVideoWorker3(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 4:
                    adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 5:
                    adLoader = new TouTiaoFullScreenAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 6:
                    adLoader = new VideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 7:
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 8:
                    adLoader = new BaseNativeAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 12:
                    adLoader = new DrawVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 15:
                    adLoader = new ToutiaoNativeAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 16:
                    adLoader = new InteractionAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 17:
                    adLoader = new NativeExpressAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 20:
                    adLoader = new NativeInteractionWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 21:
                    adLoader = new ExpressFeedAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 22:
                    adLoader = new FullVideoAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 23:
                    adLoader = new FeedAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 25:
                    adLoader = new DelayedVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 26:
                    adLoader = new CsjSplashAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                case 27:
                    adLoader = new PangleFullScreenVideoAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionName);
                    break;
                // Unknown codes are neither logged nor thrown on here; they simply leave the
                // result null.
                default:
                    break;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }

        // Null here means the source type or ad type was not handled; callers must check before
        // use.
        return adLoader;
    }

}
