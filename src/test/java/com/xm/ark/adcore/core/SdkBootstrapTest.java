package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CachedTimestamp;

/**
 * The SDK keeps the host's parameters and the SDK's preferences for the rest of the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostParametersDecideModesAndChannel() {
        SdkBootstrap.initForSecondaryProcess(app, SceneAdParams.builder().setPrdid("1001").build());
        assertTrue(SdkBootstrap.isOnlyPreInit());
        assertFalse(SdkBootstrap.isDebugMode());
        assertFalse(SdkBootstrap.isTestMode());

        SdkBootstrap.init(app, SceneAdParams.builder().setPrdid("1001").setDebug(true).setNetMode(0)
                .setActivityChannel("store").build());
        assertTrue(SdkBootstrap.isInitialized());
        assertFalse(SdkBootstrap.isOnlyPreInit());
        assertTrue(SdkBootstrap.isDebugMode());
        assertTrue(SdkBootstrap.isTestMode());
        assertEquals("1001", SdkBootstrap.getProductId());

        SdkBootstrap.setChannelName("deeplink");
        assertEquals("deeplink", SdkBootstrap.getActivityChannel());
        SdkBootstrap.setChannelName("");
        assertEquals("deeplink", SdkBootstrap.getActivityChannel());
    }

    @Test
    public void savedTimestampIsReadBackByAnotherReader() {
        SdkBootstrap.init(app, SceneAdParams.builder().build());

        new CachedTimestamp().setCachedTime(1234L);

        assertEquals(1234L, new CachedTimestamp().getCachedTime());
    }
}
