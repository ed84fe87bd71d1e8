package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;
import unnamed.UriRouter;

/**
 * A launch protocol (JSON: an action, and the page's parameters) opens its page through the
 * SDK's launch chain; an ARouter URI opens the page routed under its path.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkLauncherTest {

    private Activity activity;

    @Before
    public void startSdk() {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A launch protocol: the action under the protocol's key, and the page's parameters. */
    private static String link(String encodedAction, JSONObject params) throws JSONException {
        JSONObject link = new JSONObject().put(StringDecoder.decode(""), StringDecoder.decode(encodedAction));
        if (params != null) {
            link.put(StringDecoder.decode("QVVKUV1A"), params);
        }
        return link.toString();
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainLinkOpensTheAppsMainPage() throws JSONException {
        DeepLinkLauncher.handleLaunch(activity, link("XFVRXg==", null));

        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void webLinkOpensTheWebPageOfItsStyle() throws JSONException {
        DeepLinkLauncher.handleLaunch(activity, link("RlFa", new JSONObject()));
        assertEquals(CommonWebViewActivity.class.getName(), started());

        DeepLinkLauncher.handleLaunch(activity, link("RlFa", new JSONObject().put(StringDecoder.decode(""), 1)));
        assertEquals(CommonWebViewStyle1Activity.class.getName(), started());
    }

    @Test
    public void linkOfNoKnownActionOrNotJsonOpensNothing() throws JSONException {
        assertFalse(LaunchHandleChain.launch(activity, link("WFpeXw==", new JSONObject())));
        assertFalse(LaunchHandleChain.launch(activity, "not a protocol"));
        DeepLinkLauncher.handleLaunch(activity, "not a protocol");
        assertNull(started());
    }

    @Test
    public void uriOpensThePageRoutedUnderItsPath() {
        UriRouter.openUri("callshow://app/launch/LaunchActivity", activity);

        assertEquals(LaunchActivity.class.getName(), started());
    }
}
