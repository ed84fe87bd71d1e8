package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.SdkTestSupport;

/**
 * The interactive ad of the SDK's web page: HdAdManager asks the backend for it and hands it to the page's
 * callback only with a jump protocol; a click on its view opens it and leaves it in LaunchCache for the
 * opened page, whose finish closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HdAdManagerTest {

    private final List<String> events = new CopyOnWriteArrayList<>();

    private HdAdData loaded;

    private SdkTestSupport.Server server;

    private Application app;

    private final AdCallback callback = new AdCallbackLogger() {
        @Override
        public void onAdLoaded(HdAdData adData) {
            loaded = adData;
            events.add("loaded");
        }

        @Override
        public void onFail(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdClick() {
            events.add("clicked");
        }

        @Override
        public void onClose() {
            events.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(HdAdManager.class, "instance", null);
        server = new SdkTestSupport.Server();
        app = RuntimeEnvironment.getApplication();
        SdkBootstrap.init(app, SceneAdParams.builder().build());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void adWithoutJumpProtocolFailsAndOneWithItOpensAndClosesWithItsPage() throws Exception {
        server.answer = "{\"\":{\"image\":\"http://127.0.0.1/ad.png\"}}";
        HdAdManager.getInstance(app).requestHdAd("", callback);
        assertTrue(SdkTestSupport.await(() -> !events.isEmpty()));
        assertEquals(List.of("failed"), events);

        events.clear();
        server.answer = "{\"\":{\"image\":\"http://127.0.0.1/ad.png\",\"jumpProtocol\":\"{}\"}}";
        HdAdManager.getInstance(app).requestHdAd("", callback);
        assertTrue(SdkTestSupport.await(() -> !events.isEmpty()));
        assertEquals(List.of("loaded"), events);
        assertEquals("http://127.0.0.1/ad.png", loaded.getImage());

        View view = new View(app);
        loaded.bindView(view);
        view.performClick();
        assertSame(loaded, LaunchCache.getInstance().consumeAdData());
        loaded.onActivityFinish();
        assertEquals(List.of("loaded", "clicked", "closed"), events);
    }
}
