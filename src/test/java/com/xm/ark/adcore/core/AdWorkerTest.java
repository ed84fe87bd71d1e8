package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;
import testsupport.SdkTestSupport;
import unnamed.AdSourceConfigManager;

/**
 * A caller loads an ad for a position through AdWorker and shows it. The position's strategy comes
 * from the backend (the stand-in server's data), the ads from the ad networks (their stand-ins, which fill
 * only the ids that standin.ad.ids names): a waterfall in the given container, a CSJ interstitial full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    private Activity activity;

    private FrameLayout container;

    @Before
    public void startSdk() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void forgetStandInAds() {
        System.clearProperty(StandIn.KNOWN_IDS);
        System.clearProperty(StandIn.ECPM);
    }

    private AdWorker worker(String position, boolean showWhenLoaded) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
                if (showWhenLoaded) {
                    worker[0].show(activity);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }
        });
        return worker[0];
    }

    /** Loads the position and waits for the first answer. */
    private AdWorker load(String position) throws InterruptedException {
        events.clear();
        AdWorker worker = worker(position, false);
        worker.load();
        assertTrue(SdkTestSupport.await(() -> !events.isEmpty()));
        return worker;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void waterfallPositionLoadsAndShowsInTheContainer() throws InterruptedException {
        System.setProperty(StandIn.KNOWN_IDS, "standin-ad-1,standin-ad-2");

        worker("", true).load();

        assertTrue(SdkTestSupport.await(() -> events.contains("showed")));
        assertEquals("[loaded, showed]", events.toString());
        assertNotNull(findText(container, "Ad"));
    }

    @Test
    public void csjInterstitialPositionLoadsAndShowsFullScreen() throws InterruptedException {
        System.setProperty(StandIn.KNOWN_IDS, "standin-interstitial-ad");

        worker("standin-interstitial", true).load();

        assertTrue(events.toString(), SdkTestSupport.await(() -> events.contains("showed")));
        assertEquals("[loaded, showed]", events.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void biddingSourceWinsOnlyWithTheHigherEcpm() throws InterruptedException {
        System.setProperty(StandIn.KNOWN_IDS, "standin-ad-1,standin-bid");

        System.setProperty(StandIn.ECPM, "2000");
        assertEquals("standin-bid", load("standin-bidding").getSucceedLoader().getPositionId());

        System.setProperty(StandIn.ECPM, "500");
        assertEquals("standin-ad-1", load("standin-bidding").getSucceedLoader().getPositionId());
    }

    /** The ad sources that the config brings are stored encrypted, as AdConfig saves them, and read back. */
    @Test
    public void savedAdSourceListIsReadBack() {
        AdCacheStore.saveAdSourceList("[{\"platform\":\"csj\"}]");
        AdSourceConfigManager.reload();

        assertNotNull(AdSourceConfigManager.getInstance().getConfig("CSJ"));
    }

    @Test
    public void unknownPositionFailsThroughOnAdFailed() throws InterruptedException {
        load("standin-unknown-position");

        assertEquals("[failed]", events.toString());
    }
}
