/*
 * Turns a Baidu ad source and position into a concrete AdLoader. createLoader first replaces null
 * inputs with an empty source type and ad type -1. It returns null for any source whose type is
 * not the decoded Baidu type, then switches on the position's ad type to build one loader class,
 * passing every loader the same six arguments. Unknown ad types also give null, so callers must
 * handle a null loader. The generator keeps no state between calls.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaiduFeedAd;
import unnamed.BaiduFeedAdLoader2;
import unnamed.BaiduFeedAdLoader3;
import unnamed.BaiduFeedLoader;
import unnamed.AdType5Loader;
import unnamed.BaiduNativeLoader;
import unnamed.BannerAdLoader;
import unnamed.ExpressInterstitialAdapter;
import unnamed.FullVideoAdWorker;
import unnamed.RewardVideoWorker;
import unnamed.RewardVideoWorker2;
import unnamed.SplashAd2;
import unnamed.SplashAdapter;
import unnamed.StringHelper;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        StringDecoder.decode("");
    }

    /**
     * Called with all the context a loader needs; the result is a new loader or null and is never
     * cached here.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String netRequestAction) {
        // A null source becomes "", which fails the type check below and returns null instead of
        // throwing.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 matches no case, so a missing position config reaches the default branch and yields
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdLoader adLoader = null;
        // This case-insensitive check turns away every other ad network's source before any loader
        // is built.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (67108864L > StringHelper.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // The exact-case comparison comes second. A source type that differs only in letter case
        // passes the check above but skips the switch, so adLoader stays null.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Each ad type maps to one loader class. Types 3 and 12 both build BaiduFeedAdLoader2.
            switch (adType) {
                case 2: {
                    adLoader = new SplashAdapter(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 4: {
                    adLoader = new BaiduFeedAd(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 3: {
                    adLoader = new BaiduFeedAdLoader2(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 7: {
                    adLoader = new BaiduFeedAdLoader3(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 8: {
                    adLoader = new ExpressInterstitialAdapter(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 9: {
                    adLoader = new BannerAdLoader(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 6: {
                    adLoader = new RewardVideoWorker(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 10: {
                    adLoader = new RewardVideoWorker2(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 11: {
                    adLoader = new FullVideoAdWorker(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 14: {
                    adLoader = new SplashAd2(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 13: {
                    adLoader = new BaiduFeedLoader(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 12: {
                    adLoader = new BaiduFeedAdLoader2(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 15: {
                    adLoader = new BaiduNativeLoader(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                case 5: {
                    adLoader = new AdType5Loader(context, source, positionConfigItem, adListener, adWorkerParams, netRequestAction);
                    break;
                }
                // Ad types outside the listed ones give no loader, for example 1, 16 or the -1
                // from a missing config.
                default: {
                    adLoader = null;
                    break;
                }
            }
        }
        for (int i = 0; i < 10; i++) {}

        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Null for a foreign source, a case-only match or an unknown ad type; otherwise a fresh
        // loader that the caller owns.
        return adLoader;
    }
}
