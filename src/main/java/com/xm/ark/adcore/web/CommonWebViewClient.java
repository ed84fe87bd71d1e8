/*
 * Drives page loading for CommonWebViewActivity by setting its hasError, pageLoaded and
 * needsReload flags and refreshing its back button on each callback. When a navigation is
 * intercepted, URLs that WebViewUtils.openUrl handles are passed off. Any other URL is loaded
 * again in the same view, with SDK header JSON and the activity's extraParams either posted as
 * JSON or sent as HTTP headers. When a page finishes and the activity has a pageFrom value, a
 * second URL built from the request headers and pageFrom is loaded into the view. SSL errors
 * cancel the request.
 */
package com.xm.ark.adcore.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.StringHelper;

class CommonWebViewClient extends WebViewClient {

    /**
     * The activity whose flags and views this client reads and changes for as long as the client
     * is attached.
     */
    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs only when pageFrom is non-empty. The request-header JSON has one substring
        // replaced, is wrapped in fixed text together with pageFrom, and the result is loaded as a
        // new URL in the same view.
        if (!TextUtils.isEmpty(activity.pageFrom)) {
            String postData = StringHelper.join("", StringHelper.newBuilder(StringHelper.join("",
                    StringHelper.newBuilder(StringHelper.newBuilder(StringHelper.join("",
                    StringHelper.newBuilder(StringDecoder.decode("")
                    + SdkBootstrap.buildRequestHeaders().toString()
                    .replace(StringDecoder.decode(""), StringDecoder.decode("")) + StringDecoder.decode(""))))
                    .append(StringDecoder.decode("")).append(activity.pageFrom)
                    .append(StringDecoder.decode("")).toString()))));
            String loadUrl = StringDecoder.decode("") + postData;
            view.loadUrl(loadUrl);
            // Each loadUrl call in this class is followed by the same call on the SensorsData
            // tracking helper, so the load is also recorded there.
            SensorsDataAutoTrackHelper.loadUrl2(view, loadUrl);
        }
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // A new load clears all three flags, so a previous page's error or loaded state does not
        // carry over to this page.
        activity.setHasError(false);
        activity.setPageLoaded(false);
        activity.setNeedsReload(false);
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        // This legacy overload sets the error flag only below API 23 (M). From M on, the
        // request-based overload below decides whether the page has failed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.setHasError(true);
        }
        for (int i1 = 0; i1 < 10; i1++) {}
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        // Only main-frame failures mark the page as failed. A failed image or script leaves
        // hasError unchanged.
        if (request.isForMainFrame()) {
            activity.setHasError(true);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        activity.updateBackButtonVisibility();
        StringDecoder.decode("");
        CommonWebViewActivity.handlePageFinished(activity, webView, s);
        // When openUrl returns true, the URL has been handled elsewhere and the WebView does not
        // load it.
        if (WebViewUtils.openUrl(activity, s)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // From here on this view loads the URL itself, so the loaded and error flags are reset as
        // they are in onPageStarted.
        activity.setPageLoaded(false);
        activity.setHasError(false);
        // Any exception here, such as extraParams that is not valid JSON, is only printed. In that
        // case the URL is never loaded, yet the method still returns true.
        try {
            JSONObject object = new JSONObject();
            HashMap<String, String> headersMap = new HashMap<>();

            // With sendHeaders set, the device header JSON (with a logout-style entry added) and
            // SdkBootstrap's request headers go into object for a JSON post. As strings, they also
            // go into headersMap for use as HTTP headers.
            if (activity.sendHeaders) {
                JSONObject jsonObject = NetSeverUtils.getPheadJson(activity.getApplicationContext());
                jsonObject.put(StringDecoder.decode(""), SdkBootstrap.getLogoutStyle().toString());
                object.put(StringDecoder.decode(""), jsonObject);
                headersMap.put(StringDecoder.decode(""), jsonObject.toString());

                object.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders());
                headersMap.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders().toString());

                StringDecoder.decode("");
                String headerInfoStr = headersMap.get(StringDecoder.decode(""));
            }
            // Each top-level key of extraParams is copied into object and replaces any header
            // entry with the same key. These keys are never added to headersMap.
            if (activity.extraParams != null && !TextUtils.isEmpty(activity.extraParams)) {
                JSONObject extraParams = new JSONObject(activity.extraParams);
                Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    object.put(key, extraParams.get(key));
                }
            }

            // jsonPayloadMode posts object to the URL. Otherwise the URL is loaded directly, and
            // headersMap is empty unless sendHeaders was set.
            if (activity.jsonPayloadMode) {
                WebViewUtils.postJson(webView, s, object);
            } else {
                String param = object.toString();
                // Headers are attached only when object's text is non-empty and differs from one
                // fixed value. Otherwise the URL is loaded plainly.
                if (!TextUtils.isEmpty(param) && !param.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(s, headersMap);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, s, headersMap);
                } else {
                    webView.loadUrl(s);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        activity.setNeedsReload(false);
        System.currentTimeMillis();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {}

        // Always returns true, so the WebView never navigates on its own: every URL is either
        // handed off or loaded explicitly above.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load, and the request fails instead of continuing.
        sslErrorHandler.cancel();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
