package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import unnamed.RewardVideoFallbackAd;

/**
 * The network loaders map the SDK's answer onto the loader's paths (CSJ splash, GDT reward video): a filled load
 * succeeds, a load with no ad is reported as a failed request and handed on (the loader has its result, so the waterfall
 * goes to the next loader); a bidding loader takes the network's price as its eCPM while a fixed-price one keeps its
 * configured price.
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final AdListenerAdapter listener = new AdListenerAdapter();

    @Before
    public void initSdk() {
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        AdSourceRegistry.getInstance(SdkBootstrap.getSceneParams());
    }

    @After
    public void clearStandIn() {
        System.clearProperty(StandIn.KNOWN_IDS);
        System.clearProperty(StandIn.ECPM);
    }

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType, int property) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setProperty(property);
        item.setThirdEcpm(3.0);
        item.setBestWaiting(60_000);
        return item;
    }

    @Test
    public void filledLoadReachesTheListenerAndFailedLoadIsHandedOn() {
        System.setProperty(StandIn.KNOWN_IDS, "1001");
        CSJAdLoaderGenerator generator = new CSJAdLoaderGenerator();
        AdLoader filled = generator.createLoader(app, new CSJSource(), item("1001", 7, 0), listener, new AdWorkerParams(), "pos");
        AdLoader empty = generator.createLoader(app, new CSJSource(), item("1002", 7, 0), listener, new AdWorkerParams(), "pos");

        filled.load();
        empty.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(filled.loadSucceed);
        assertFalse(empty.loadSucceed);
        assertTrue(empty.mHasLoadResult);
        assertTrue(empty.getStatisticsAdBean().getFinishRequestTime() > 0);
    }

    @Test
    public void biddingLoaderTakesTheNetworksPrice() {
        System.setProperty(StandIn.KNOWN_IDS, "2001");
        System.setProperty(StandIn.ECPM, "1234");
        AdLoader bidding = new RewardVideoFallbackAd(app, new GDTSource(), item("2001", 13, 5), listener, new AdWorkerParams(), "pos");
        AdLoader fixed = new RewardVideoFallbackAd(app, new GDTSource(), item("2001", 13, 0), listener, new AdWorkerParams(), "pos");

        bidding.load();
        fixed.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bidding.loadSucceed && fixed.loadSucceed);
        assertEquals(12.34, bidding.getEcpmByProperty(), 1e-9);
        assertEquals(3.0, fixed.getEcpmByProperty(), 1e-9);
    }
}
