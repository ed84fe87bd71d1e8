package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.support.functions.FunctionEntrance;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;

/**
 * J43: the SDK's feedback page opens in the web page container on the stand-in server's page, and the
 * page's call of a JS bridge method by its name gets the method's answer back in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void pageCallsABridgeMethodAndGetsItsAnswer() throws Exception {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        FunctionEntrance.launchUserFeedBackActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        String url = System.getProperty("scenead.host");
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // the page as the server serves it names the bridge method and its callback
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Accept", "text/html,application/xhtml+xml");
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher call = Pattern.compile("_dsbridge\\.call\\(\"(\\w+)\", JSON\\.stringify\\((\\{.*?\\})\\)\\)").matcher(html);
        assertTrue(call.find());
        Object bridge = shadowOf(page.webView).getJavascriptInterface("_dsbridge");
        String args = call.group(2).replace("_dscbstub:", "\"_dscbstub\":");
        java.lang.reflect.Method javascriptCall = bridge.getClass().getMethod("call", String.class, String.class);
        javascriptCall.setAccessible(true);
        javascriptCall.invoke(bridge, call.group(1), args);

        String script = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("window[\"onNetworkState\"](\""));
    }
}
