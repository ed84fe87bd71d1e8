/*
 * Hosts an Android WebView inside a pull-to-refresh layout with loading and error overlays, and
 * acts as the container that the JavaScript bridge object drives for closing, reloading,
 * refreshing and toggling page callbacks. onFinishInflate wires up the child views, the web
 * clients, a main-thread handler and a timeout task, and registers with the event bus. release
 * undoes that and leaves webView null, which isReleased reports. startLoad builds tracking and
 * common-header JSON, then either posts it through the bridge helper or sends it as HTTP headers
 * to loadUrl. Event-bus messages become script calls on the page, gated by notifyReady, which a
 * notify event sets by comparing its data with the bridge's unique flag.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdStringEvent;
import unnamed.StringPair;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, BaseSceneWebChromeClient.FileChooserCallback {

    /**
     * Read once when the view is constructed and passed to WebViewUtils.initWebView during
     * inflation.
     */
    protected boolean debugMode = SdkBootstrap.isDebugMode();

    protected final String tag = getClass().getSimpleName();
    /**
     * Set by SceneWebViewClient when a main-frame request errors, and cleared at the start of each
     * startLoad.
     */
    protected boolean loadFailed = false;
    protected boolean pendingReload = false;
    /**
     * When true, startLoad adds the common header JSON and the SDK request headers to the payload;
     * loadUrl overwrites it on each call.
     */
    protected boolean sendPhead = true;
    /**
     * Chooses between posting the JSON payload through WebViewUtils.postJson and a plain loadUrl
     * with headers; loadUrl sets it to false, and nothing here sets it back.
     */
    boolean useJsBridge = true;
    LoadListener loadListener;

    boolean loading = false;
    protected boolean callOnResume = true;
    /**
     * Optional; when set, startLoad adds its entrance and source as a nested tracking object.
     */
    SceneAdPath adPath = null;

    protected ObservableWebView webView;
    protected SceneSdkBaseWebInterface jsInterface;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingPage;
    protected CommonPullToRefreshWebView pullToRefreshView;

    /**
     * The handler is created on the main looper, so the timeout task runs on the UI thread;
     * release removes all its pending callbacks and nulls both fields.
     */
    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * Every startLoad uses this URL, so reload and pull-to-refresh repeat the last URL given to
     * loadUrl.
     */
    protected String firstUrl;
    private boolean onBackPressedEnabled;
    /**
     * Looked up lazily by getNativeAdGroup; if the lookup returns null, it is tried again on the
     * next call.
     */
    ViewGroup nativeAdGroup;
    private ViewGroup bannerContainer;
    private BaseSceneWebChromeClient.FileChooserCallback fileChooserCallBack;
    private RefreshCompleteListener refreshProxyListener;
    /**
     * Gate for onWebMessageEvent; starts true and is recomputed by each notify event with what 0.
     */
    private boolean notifyReady = true;
    /**
     * 监听webview滚动的相关参数
     */
    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;
    /**
     * Read by handleUserIdChangeEvent; when true, that event reloads the page.
     */
    protected boolean reloadWhenLogin;


    CusWebLoadListener cusWebLoadListener;

    public interface LoadListener {
        void onLoaded();
    }

    public interface RefreshCompleteListener {
        void onComplete();
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneSdkWebView(Context context) {
        super(context);
    }


    /**
     * Posts what 0 tagged with the bridge's unique flag, then runs a script in the page unless
     * enableOnResumeOnPause turned page callbacks off.
     */
    public void onPageResume() {
        if (null != jsInterface) {
            WebViewUtils.postEvent(0, jsInterface.getUniqueFlag());
        }
        if (callOnResume) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void updateTipStatus(int state) {

    }

    /**
     * Finishes the host only when the context is an Activity; otherwise does nothing.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        // Repeats the last load with the current firstUrl, sendPhead and useJsBridge values.
        startLoad();
    }

    @Override
    public void pullToRefresh() {
        if (null != pullToRefreshView) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        this.reloadWhenLogin = enable;
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean data) {
    }

    @Override
    public void showRewardView(AdModuleExcitationBean data) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callOnResume = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        this.onBackPressedEnabled = enable;
    }

    /**
     * startLoad calls this too, so the proxy listener fires at the start of every load as well as
     * when a refresh ends.
     */
    @Override
    public void onRefreshComplete() {
        if (null != pullToRefreshView) {
            pullToRefreshView.finishRefresh();
        }
        if (refreshProxyListener != null) {
            refreshProxyListener.onComplete();
        }

    }

    @Override
    public void setActionButtons(String buttonsJson) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enable);
        }
    }

    /**
     * Gated by callOnResume, not by onBackPressedEnabled.
     */
    public void onBackPressedEnabledCheck() {
        if (callOnResume) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    public void addJsInterface(Object object) {
        webView.addJavascriptInterface(object);
    }

    /**
     * When the flag is on, a script also runs in the page before the flag is returned, so even a
     * plain query triggers the page-side call.
     */
    public boolean isOnBackPressedEnabled() {
        if (onBackPressedEnabled) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
        return onBackPressedEnabled;
    }

    /**
     * Forwards to the callback set by setFileChooserCallBack; with none set, nothing is invoked.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if (null != fileChooserCallBack) {
            fileChooserCallBack.onShowFileChooser(filePathCallback);
        }


    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (null != fileChooserCallBack) {
            fileChooserCallBack.onOpenFileChooser(valueCallback, acceptType);
        }
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);

    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    protected void showPullToRefresh() {
        ViewUtils.show(pullToRefreshView);
    }

    protected void hidePullToRefresh() {
        ViewUtils.hide(pullToRefreshView);
    }


    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    public void setCusWebLoadListener(CusWebLoadListener cusWebLoadListener) {
        this.cusWebLoadListener = cusWebLoadListener;
    }

    /**
     * Tears down in order: the refresh view, the web view, the bridge, the overlays and listeners,
     * then every pending handler callback including the timeout task, and finally the event-bus
     * registration. Afterwards webView is null, so startLoad and the event handlers return early
     * and isReleased reports true.
     */
    public void release() {
        if (null != pullToRefreshView) {
            pullToRefreshView.finishRefresh();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (null != webView) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (null != loadingPage) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if (null != errorView) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (null != cusWebLoadListener) {
            cusWebLoadListener = null;
        }

        setLoadListener(null);
        setFileChooserCallBack(null);

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        timeoutTask = null;

        EventBusUtil.unregister(this);
    }

    /**
     * Returns null when the view was created with a non-Activity context, such as an application
     * context or a ContextWrapper, so callers must check for null.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    protected JSONObject getPostData() {
        return null;
    }


    /**
     * Runs only when both webView and jsInterface exist, so attachJsInterface must be called after
     * inflation and before the first load; otherwise the call does nothing. It then clears the
     * failure flag, shows the loading page, hides the error and web views, and restarts the
     * timeout.
     */
    protected void startLoad() {
        loading = false;
        System.currentTimeMillis();

        if (null == webView || null == jsInterface) {
            return;
        }

        loadFailed = false;
        showLoadingPage();
        onRefreshComplete();
        hideErrorView();
        hideWebView();
        // Removing first keeps a single pending timeout across repeated loads instead of stacking
        // them; 30 * 1000 ms is 30 seconds.
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 30 * 1000);
        }
        // Each value goes into two places: nested into jsonObject for the bridge path, and as a
        // string into header for the plain-load path. Any exception is swallowed, which leaves the
        // loading page showing until the timeout task runs.
        try {
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> header = new HashMap<>();
            if (adPath != null) {
                JSONObject trackInfo = new JSONObject();
                trackInfo.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                trackInfo.put(StringDecoder.decode(""), adPath.getActivitySource());
                jsonObject.put(StringDecoder.decode(""), trackInfo);
                header.put(StringDecoder.decode(""), trackInfo.toString());
            }

            if (sendPhead) {
                JSONObject object = NetSeverUtils.getPheadJson(getContext());

                jsonObject.put(StringDecoder.decode(""), object);
                header.put(StringDecoder.decode(""), object.toString());

                // buildRequestHeaders is called once for each target.
                jsonObject.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders());
                header.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders().toString());
            }
            if (useJsBridge) {
                WebViewUtils.postJson(webView, firstUrl, jsonObject);
            } else {


                // A payload that is empty or equals the fixed comparison string takes the
                // header-less branch; both branches also report the load to the analytics helper.
                String param = jsonObject.toString();

                if (TextUtils.isEmpty(param) || param.equals(StringDecoder.decode(""))) {
                    webView.loadUrl(firstUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                } else {
                    webView.loadUrl(firstUrl, header);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, header);
                }


            }
        } catch (Exception e) {
        }
    }


    /**
     * Registers with the event bus and looks up each child by id, so the layout must provide them.
     * Load-more is always off, and pull-to-refresh starts disabled.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EventBusUtil.register(this);
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new WebViewClickListener(this));
        loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        pullToRefreshView = findViewById(R.id.share_order_webView);
        pullToRefreshView.setEnableLoadMore(false);
        enablePullToRefresh(false);

        bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);

        // The web view is the refresh layout's own child. A scroll callback set before inflation
        // is applied here; later ones are applied by setOnScrollChangedCallback.
        webView = (ObservableWebView) pullToRefreshView.getRefreshableView();
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewUtils.initWebView(getContext(), webView, debugMode);
        webView.setWebChromeClient(new SceneWebChromeClient(this, this));
        webView.setWebViewClient(new SceneWebViewClient(this));
        webView.setOnScrollChangedCallback(scrollChangedCallback);


        pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new ResetWebViewTask(this);
    }

    /**
     * Reloads only when reloadWhenLogin is on and the view is not released; the event's content is
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(AdStringEvent userGiftCountEvent) {
        if (null != userGiftCountEvent && null != webView && reloadWhenLogin) {
            reload();
        }
    }

    /**
     * Must be called after inflation, because before that webView is null and nothing is attached;
     * each call creates and installs a new bridge object.
     */
    public void attachJsInterface() {
        if (webView != null) {
            jsInterface = new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(jsInterface);
        }
    }

    /**
     * Switches this instance to the header path and stores the URL, so later reloads reuse it with
     * the given sendPhead value.
     */
    public void loadUrl(String url, boolean sendPhead) {
        this.useJsBridge = false;
        this.firstUrl = url;
        this.sendPhead = sendPhead;
        startLoad();
    }

    /**
     * Only what 0 is handled: the pair's first and second values are formatted into a script
     * template and run in the page. Events are dropped while notifyReady is false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(WebMessageEvent webMessageEvent) {
        if (!notifyReady || null == webMessageEvent || null == webView) {
            return;
        }
        int what = webMessageEvent.getWhat();
        switch (what) {
            case 0: {
                StringPair pair = webMessageEvent.getData();
                StringDecoder.decode("");
                pair.getSecond();
                WebViewUtils.evaluateJs(webView, WebViewUtils.format(StringDecoder.decode(""), pair.getFirst(),
                        pair.getSecond()));
                break;
            }
        }
    }

    /**
     * For what 0 with data, notifyReady becomes true only if the data equals this bridge's flag.
     * For example, with two views whose flags are A and B, data A leaves the first view accepting
     * web messages and makes the second ignore them until a later notify event. With no bridge or
     * no data, the view accepts messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent notifyEvent) {
        if (null == notifyEvent || null == webView) {
            return;
        }
        int what = notifyEvent.getWhat();
        if (what == 0) {
            if (jsInterface != null && notifyEvent.getData() != null) {
                notifyReady = jsInterface.getUniqueFlag().equals(notifyEvent.getData());
            } else {
                notifyReady = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");

        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void setFileChooserCallBack(BaseSceneWebChromeClient.FileChooserCallback callback) {
        this.fileChooserCallBack = callback;
    }


    public String getFirstUrl() {
        return firstUrl;
    }

    public void setOnRefreshProxyListener(RefreshCompleteListener listener) {
        this.refreshProxyListener = listener;
    }


    public void setLoadListener(LoadListener loadListener) {

        this.loadListener = loadListener;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    /**
     * Stores the callback so that onFinishInflate can apply it if inflation has not happened yet,
     * and applies it at once if the web view already exists.
     */
    public void setOnScrollChangedCallback(final ObservableWebView.OnScrollChangedCallback onScrollChangedCallback) {
        this.scrollChangedCallback = onScrollChangedCallback;
        if(null != webView){
            webView.setOnScrollChangedCallback(onScrollChangedCallback);
        }
    }

    /** Told of a page's load progress and title. */
    public interface ProgressListener {
        void onProgress(int progress);

        void onComplete();

        void onTitleReceived(String title);
    }

    private ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Static accessors let the nested client and helpers in this package read and set private
     * state without public getters.
     */
    static ProgressListener getProgressListener(SceneSdkWebView view) {
        return view.progressListener;
    }

    static CusWebLoadListener getCusWebLoadListener(SceneSdkWebView view) {
        return view.cusWebLoadListener;
    }

    /**
     * True before inflation and after release, since both leave webView null.
     */
    static boolean isReleased(SceneSdkWebView view) {
        return view.webView == null;
    }

    static void setLoading(SceneSdkWebView view, boolean loading) {
        view.loading = loading;
    }

    /** Marks a failed main-frame load, hands links on to the SDK's handlers and tells the load listener. */
    static class SceneWebViewClient extends android.webkit.WebViewClient {
        final SceneSdkWebView view;

        SceneWebViewClient(SceneSdkWebView view) {
            this.view = view;
        }

        /**
         * Only main-frame failures mark the load as failed; errors from subresources are ignored.
         */
        @Override
        public void onReceivedError(WebView webView, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
            super.onReceivedError(webView, request, error);
            if (request.isForMainFrame()) {
                view.loadFailed = true;
            }
        }

        /**
         * Returns false when there is no Activity, so the WebView loads the URL itself; otherwise
         * WebViewUtils.openUrl decides whether the link is taken over.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Activity activity = view.getActivity();
            return activity != null && WebViewUtils.openUrl(activity, url);
        }

        /**
         * Fires for every finished page, including later navigations and loads that failed, not
         * just the first URL.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (view.loadListener != null) {
                view.loadListener.onLoaded();
            }
        }
    }
}
