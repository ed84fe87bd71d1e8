package com.xm.ark.debug;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/**
 * The SDK's ad test pages load the ad of the position they are given and, in debug mode, list what
 * the position's config holds (ids, name, strategy, sources) once the load has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTestPagesTest {

    @Before
    public void startSdkInDebugMode() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setDebug(true).build());
    }

    @Test
    public void splashTestPageListsThePositionsConfig() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SplashTestActivity.launch(host, "standin-bidding");

        Intent started = shadowOf(host).getNextStartedActivity();
        SplashTestActivity page = Robolectric.buildActivity(SplashTestActivity.class, started).setup().get();

        TextView position = page.findViewById(R.id.test_ad_num);
        assertTrue(position.getText().toString().endsWith("standin-bidding"));
        TextView debug = page.findViewById(R.id.debug_message);
        assertTrue(SdkTestSupport.await(() -> debug.getText().length() > 0));
        assertTrue(debug.getText().toString(), debug.getText().toString().contains("Stand-in bidding position"));
        assertTrue(debug.getText().toString(), debug.getText().toString().contains("standin-bidding-strategy"));
    }
}
