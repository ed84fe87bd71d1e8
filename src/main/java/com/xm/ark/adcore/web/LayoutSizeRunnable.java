/*
 * Reports an ad container's size to a web page. It writes a fixed value of 9 and the width in dp
 * into the caller's JSON; if the container already has a height, it adds that height in dp and
 * loads a URL wrapping the JSON into the web view. When the height is still zero it defers to a
 * LayoutChangeListener, which does the same once layout gives a height above 50 px. A
 * JSONException from any put is swallowed, so a failed step ends the run without any report.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.utils.PxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutSizeRunnable implements Runnable {
    public final SceneSdkBaseWebInterface.AdViewListener listener;
    public final JSONObject json;
    public final int widthPx;
    public final ViewGroup container;
    public final String callbackId;
    public final WebView webView;
    @Override
    public final void run() {
        // Fields are copied into locals; the JSON object is shared with the caller and is modified
        // in place, not copied.
        SceneSdkBaseWebInterface.AdViewListener listener = this.listener;
        JSONObject json = this.json;
        int widthPx = this.widthPx;
        ViewGroup container = this.container;
        String callbackId = this.callbackId;
        WebView webView = this.webView;
        try {
            json.put(StringDecoder.decode(""), 9);
            json.put(StringDecoder.decode(""), PxUtils.px2dip(widthPx));
            int height = container.getHeight();
            if (height <= 0) {
                // 高度未确定时等待布局完成后再回调
                StringDecoder.decode("");
                StringDecoder.decode("");
                View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(listener, widthPx, json, callbackId, webView, container);
                // Only one pending listener is kept per container: the previous one found in the
                // tag is removed before the new one is stored and added, so repeated runs do not
                // stack listeners.
                Object tag = container.getTag();
                if (tag instanceof View.OnLayoutChangeListener) {
                    container.removeOnLayoutChangeListener((View.OnLayoutChangeListener) tag);
                }
                container.setTag(layoutListener);
                container.addOnLayoutChangeListener(layoutListener);
            } else {
                // Here the height is already known, so no listener is installed and the URL is
                // loaded in this same call.
                json.put(StringDecoder.decode(""), PxUtils.px2dip(height));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Without a web view the JSON is still filled in, but nothing is sent to any page.
                if (webView != null) {
                    String url = StringDecoder.decode("") + json.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        } catch (JSONException e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    public LayoutSizeRunnable(SceneSdkBaseWebInterface.AdViewListener listener, JSONObject json, int widthPx, ViewGroup container, String callbackId, WebView webView) {
        this.listener = listener;
        this.json = json;
        this.widthPx = widthPx;
        this.container = container;
        this.callbackId = callbackId;
        this.webView = webView;
    }
}
