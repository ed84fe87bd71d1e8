package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavafen.callshow.application.part.AdSdkInitializer;
import com.xm.ark.support.functions.FunctionEntrance;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.SdkTestSupport;
import unnamed.AdStringEvent;

/**
 * The SDK's feedback page opens in the web page container on the stand-in server's page, and the
 * page's calls of JS bridge methods by their names get the methods' answers back in the page: the network
 * state (the network's kind), the text it copied to the clipboard, the item it stored and the default for one it did not.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void pageCallsBridgeMethodsAndGetsTheirAnswers() throws Exception {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        FunctionEntrance.launchUserFeedBackActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        String url = System.getProperty("scenead.host");
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());

        // the page as the server serves it names the bridge methods, their arguments and callbacks
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Accept", "text/html,application/xhtml+xml");
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        // the page calls each bridge method by name, as the page's script runs them in order
        Object bridge = shadowOf(page.webView).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method javascriptCall = bridge.getClass().getMethod("call", String.class, String.class);
        javascriptCall.setAccessible(true);
        List<String> answers = new ArrayList<>();
        Matcher call = Pattern.compile("_dsbridge\\.call\\(\"(\\w+)\", JSON\\.stringify\\((\\{.*?\\})\\)\\)").matcher(html);
        while (call.find()) {
            String args = call.group(2).replace("_dscbstub:", "\"_dscbstub\":");
            answers.add((String) javascriptCall.invoke(bridge, call.group(1), args));
            shadowOf(Looper.getMainLooper()).idle();
            answers.add(shadowOf(page.webView).getLastEvaluatedJavascript());
        }

        String all = String.join("\n", answers);
        assertTrue(all, all.contains("window[\"onNetworkState\"](\""));
        assertFalse(all, all.contains("window[\"onNetworkState\"](\"\")"));
        assertTrue(all, answers.stream().anyMatch(answer -> answer != null
                && answer.contains("window[\"onClipboardText\"](") && answer.contains("stand-in copied text")));
        assertTrue(all, answers.contains("stand-in stored text") && answers.contains("stand-in default"));
    }

    /** A page that asked to be reloaded on login loads again when the user id changes. */
    @Test
    public void pageAskingForItReloadsWhenTheUserIdChanges() {
        new AdSdkInitializer().initAdSdk(RuntimeEnvironment.getApplication(), false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionEntrance.launchUserFeedBackActivity(host);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        page.enableReloadWhenLogin(true);
        page.webView.loadUrl("about:blank");

        EventBus.getDefault().post(new AdStringEvent("standin-user"));

        assertEquals(System.getProperty("scenead.host"), shadowOf(page.webView).getLastLoadedUrl());
    }
}
