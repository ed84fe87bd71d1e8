package com.xm.ark.debug;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * J53: the SDK's ad test pages load the ad of the position they are given and, in debug mode, list what
 * the position's config holds (ids, name, strategy, sources) above the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTestPagesTest {

    @Before
    public void startSdkInDebugMode() {
        SdkTestSupport.resetSdk();
        BackendServer.start();
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setDebug(true).build());
        System.setProperty(StandIn.KNOWN_IDS, "standin-ad-1,standin-bid");
    }

    @After
    public void forgetStandInAds() {
        System.clearProperty(StandIn.KNOWN_IDS);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void splashTestPageShowsThePositionsAdAndItsConfig() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashTestActivity.launch(host, "standin-bidding");

        Intent started = shadowOf(host).getNextStartedActivity();
        SplashTestActivity page = Robolectric.buildActivity(SplashTestActivity.class, started).setup().get();

        assertTrue(text(page, R.id.test_ad_num).endsWith("standin-bidding"));
        ViewGroup container = page.findViewById(R.id.fl_ad_container);
        assertTrue(SdkTestSupport.await(() -> container.getChildCount() > 0));
        String debug = text(page, R.id.debug_message);
        assertTrue(debug, debug.contains("Stand-in bidding position"));
        assertTrue(debug, debug.contains("standin-bidding-strategy"));
    }
}
