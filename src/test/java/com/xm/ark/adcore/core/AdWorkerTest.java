package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.BackendServer;
import testsupport.SdkTestSupport;

/**
 * J41: a caller loads an ad for a position through AdWorker and shows it; the position's strategy
 * comes from the backend (the stand-in server), the ads from the ad networks (their stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    private Activity activity;

    private FrameLayout container;

    @Before
    public void startSdk() {
        SdkTestSupport.resetSdk();
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SdkBootstrap.init(app, SceneAdParams.builder().build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void forgetAdIds() {
        System.clearProperty("standin.ad.ids");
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

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
        return worker[0];
    }

    @Test
    public void unknownPositionFailsThroughOnAdFailed() throws InterruptedException {
        worker("standin-unknown-position", true).load();

        assertTrue(SdkTestSupport.await(() -> !events.isEmpty()));
        assertEquals("[failed]", events.toString());
    }
}
