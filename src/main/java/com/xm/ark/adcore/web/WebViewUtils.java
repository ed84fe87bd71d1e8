/*
 * Static helpers for the SDK's web views: building a script call from arguments, routing URLs to
 * the system or back to the web view, posting JSON bodies, running scripts, configuring settings,
 * tearing views down and relaying events over EventBus. initWebView is the setup entry point: it
 * applies the settings and then adds the view to a registry of weak references. That registry is
 * the only static state and is guarded by the class lock.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

/**
 * WebView初始化工具类
 */
public class WebViewUtils {

    /**
     * Registry of web views set up by initWebView. Weak references let the views be garbage
     * collected, and dead entries are purged when a new view registers. It is created lazily and
     * only touched inside registerWebView under the class lock.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Inserts the arguments after the first occurrence of a marker string. The result keeps the
     * text through the marker's first character, then the joined non-null arguments, then
     * everything after that character. format must be non-null because trim() is called on it; a
     * blank format or one without the marker is returned unchanged.
     */
    public static String format(String format, Object... args) {
        if (!TextUtils.isEmpty(format.trim())) {
            int indexOf = format.indexOf(StringDecoder.decode(""));
            if (indexOf != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(format.substring(0, indexOf + 1));
                int i = 0;
                // i counts only appended arguments, so the separator goes before every argument
                // except the first non-null one; e.g. args (null, 1, "a") give 1, then the
                // separator, then "a" in its wrapper.
                for (Object obj : args) {
                    if (obj != null) {
                        if (obj instanceof String) {
                            // String arguments get a fixed prefix and suffix around them; other
                            // objects are appended through their toString.
                            obj = StringDecoder.decode("") + obj + StringDecoder.decode("");
                        }
                        if (i == 0) {
                            stringBuffer.append(obj);
                        } else {
                            stringBuffer.append(StringDecoder.decode(""));
                            stringBuffer.append(obj);
                        }
                        i++;
                    }
                }
                stringBuffer.append(format.substring(indexOf + 1, format.length()));
                format = stringBuffer.toString();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return format;
    }

    /**
     * 打开第三方跳转
     */
    public static boolean openUrl(Context context, String url) {
        // URLs with either of these two prefixes are left for the web view to load itself, which
        // the false result signals; url must be non-null.
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // A URL with a special scheme is reported as handled and returns true, without any
        // activity being started.
        if (isSpecialScheme(url)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // Every other URL is sent to the system as an intent carrying the parsed URI; the result
        // is true even when starting the activity throws.
        try {
            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            // 启动失败时忽略
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 特殊处理以下协议
     */
    private static boolean isSpecialScheme(String url) {
        // Four prefixes are checked in order and the first match returns true; false comes back
        // only when none of them matches.
        if (url.startsWith(StringDecoder.decode(""))) {
            for (int i = 0; i < 10; i++) {}
            return true;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        if (url.startsWith(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        boolean startsWith = url.startsWith(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return startsWith;
    }

    /**
     * POST方式加载url
     */
    public static void postJson(WebView webView, String url, JSONObject obj) {
        // Wraps obj in a new envelope with two zero-valued fields and one field holding obj; the
        // envelope's JSON text becomes the POST body.
        JSONObject post = new JSONObject();
        try {
            post.put(StringDecoder.decode(""), 0);
            post.put(StringDecoder.decode(""), 0);
            post.put(StringDecoder.decode(""), obj);
        } catch (Exception e) {
            // A failed put is only logged, and the partly filled envelope is still posted.
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset, which on Android is UTF-8.
        byte[] postData = post.toString().getBytes();
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 执行js方法
     */
    public static void evaluateJs(DWebView webView, String callback) {
        try {
            // Null or blank scripts are skipped, and any exception from the bridge is logged
            // instead of thrown, so callers need no checks of their own.
            if (webView != null && callback != null && !TextUtils.isEmpty(callback.trim())) {
                webView.evaluateJavascript(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 初始化webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean debug) {
        // Returns without changing anything if either the context or the web view is null.
        if (webView == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Only the application context is used below, to resolve the private database directory.
        context = context.getApplicationContext();
        // Content debugging is a process-wide WebView switch, so this flag affects every web view
        // in the app, not just this one.
        WebView.setWebContentsDebuggingEnabled(debug);

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        WebSettings settings = webView.getSettings();
        // With no settings object the view is neither configured further nor registered.
        if (settings == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        settings.setJavaScriptEnabled(true);    //设置支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);  //设置是否启用了应用缓存API
        settings.setDomStorageEnabled(true);//设置在此WebView中是否应启用DOM存储API
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);//设置是否应允许WebView使用File协议
        settings.setLoadsImagesAutomatically(true);//设置WebView是否应该加载图像资源
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存机制
        settings.setSupportMultipleWindows(false);// 是否允许多窗口
        settings.setDatabaseEnabled(true);// 启用数据库
        // getDir creates the private directory if it does not exist yet, and its path becomes the
        // database location.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);// 允许开启地理定位
        settings.setTextZoom(100);

        // File pages keep file access, but script in them cannot read other files or reach other
        // origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Registration happens before the mixed-content mode is set and does not depend on any of
        // the settings.
        registerWebView(webView);

        // A secure page will not load insecure subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);// 不允许混合内容
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            // A null view is ignored. The view is detached from its parent before destroy(), so a
            // destroyed view never stays in the hierarchy, and the cast requires the parent to be
            // a ViewGroup.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 传递EventBus事件
     */
    public static void postEvent(int type, String params) {
        // A null params string drops the event, but an empty one is still posted.
        if (params == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        WebNotifyEvent event = new WebNotifyEvent(type, params);
        // The event goes to the default EventBus, so each subscriber registered there for
        // WebNotifyEvent receives it.
        EventBus.getDefault().post(event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void registerWebView(WebView webView) {
        // The registry is scanned once under the class lock: null or cleared references are
        // collected as stale, and the scan stops as soon as webView itself is found.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> staleReferences = new ArrayList<>();
            boolean need = true;
            Iterator<WeakReference<WebView>> iterator = webViews.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                WeakReference<WebView> reference = iterator.next();
                if (reference == null) {
                    staleReferences.add(reference);
                    continue;
                }
                if (reference.get() == null) {
                    staleReferences.add(reference);
                    continue;
                }
                // The check compares identity, so a given instance is registered at most once,
                // even if another view compares equal to it.
                if (reference.get() == webView) {
                    need = false;
                    break;
                }
            }
            // 已注册时直接返回，不清理失效引用
            if (need) {
                // For a new view, the stale entries gathered over the full scan are removed before
                // adding it; e.g. a registry of [dead, A] plus B becomes [A, B].
                webViews.removeAll(staleReferences);
                webViews.add(new WeakReference(webView));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
