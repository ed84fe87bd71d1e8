/*
 * Waits for an ad container to be laid out with a usable height, then writes that height in dp
 * into a JSON object and loads a URL built around the JSON into the web view. LayoutSizeRunnable
 * installs it when the container has no height yet and stores it in the container's tag, which
 * lets it remove itself once it has fired. Each layout pass until then calls it again, and it does
 * nothing once the owning web interface is destroyed.
 */
package com.xm.ark.adcore.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.utils.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LayoutChangeListener implements View.OnLayoutChangeListener {
    final SceneSdkBaseWebInterface.AdViewListener listener;
    final int widthPx;
    final JSONObject json;
    final String callbackId;
    final WebView webView;
    final ViewGroup container;
    LayoutChangeListener(SceneSdkBaseWebInterface.AdViewListener listener, int widthPx, JSONObject json, String callbackId, WebView webView, ViewGroup container) {
        this.listener = listener;
        this.widthPx = widthPx;
        this.json = json;
        this.callbackId = callbackId;
        this.webView = webView;
        this.container = container;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Once the web interface is destroyed the call returns at once, and the listener stays
        // registered on the container.
        if (listener.webInterface.isDestory) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } else {
            int height = v.getHeight();
            // Layouts with a height of 50 px or less, or with a non-positive width, are ignored
            // and the listener waits for the next pass; e.g. a height of 40 keeps it waiting,
            // while 120 goes on to report.
            if (widthPx > 0 && height > 50) {
                try {
                    json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // The height is written to the JSON either way, but the URL is only loaded
                    // when a web view was supplied.
                    if (webView != null) {
                        String url = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removes the listener kept in the tag, which is this one when LayoutSizeRunnable
                // installed it, so the report fires once; this runs even if the JSON step threw.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                    container.setTag((Object) null);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
