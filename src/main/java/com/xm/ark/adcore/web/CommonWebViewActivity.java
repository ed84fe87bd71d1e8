package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.KeyboardAdjuster;
import com.xm.ark.adcore.utils.common.TimeoutTimer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.FilePathResolver;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdStringEvent;
import unnamed.DayStampHelper;
import unnamed.HdAdManager;
import unnamed.LaunchCache;
import unnamed.StringPair;
import unnamed.WebMessageEvent;
import unnamed.WebNotifyEvent;

/**
 * 通用WebViewActivity
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserListener {
    final boolean debugFlag = SdkBootstrap.isDebugMode();
    final String className = getClass().getSimpleName();
    public static final int PAGE_MODE_NORMAL = 0;

    protected int pageMode;
    protected String title;
    protected String url;
    boolean needsReload = false;
    boolean pageLoaded = false;
    boolean hasError = false;
    protected boolean fullScreen;
    protected boolean backPressEnabled;
    protected boolean goBackInWebEnabled;
    protected boolean sendHeaders = true;
    protected boolean reloadOnResume;
    protected boolean jsonPayloadMode;
    protected boolean immersive;
    protected String entryTag;
    protected boolean reloadOnLogin;
    protected String pageFrom;
    ObservableWebView webView;
    private SceneSdkBaseWebInterface jsInterface;
    private CommonErrorView errorView;
    Handler handler;
    Runnable loadTimeoutRunnable;
    private KeyboardAdjuster viewObserver;
    private CommonPageLoading loadingView;
    private ImageView closeButton;
    private boolean taskViewEnabled = false;
    private boolean taskViewStarted = false;
    boolean loadTimedOut = false;
    private WebTaskView webTaskView;
    private boolean acceptMessages = true;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    private CommonPullToRefreshWebView pullToRefreshWebView;
    private View energyTipView;
    private View closeTipView;
    private SceneAdPath adPath;
    private String titleBarColor = StringDecoder.decode("");
    private String titleTextColor = StringDecoder.decode("");
    private boolean statusBarLight = true;
    private boolean backIconBlack = true;
    ProgressBar progressBar;
    protected boolean showTitleBar;
    protected CommonActionBar actionBar;
    private ImageView backButton;
    private IconImageView menuImage;
    TextView titleText;
    private ActionBarButtonController actionButtonController;
    private HudongAdData adDataHolder;
    private View guideBar;
    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;
    private Runnable loadingDismissRunnable;
    private ValueCallback<Uri> uploadCallback;
    protected String jsInterfaceClassName;
    protected String extraParams;
    private ValueCallback<Uri[]> uploadCallbackArray;
    private long lastScrollTime = 0L;


    static void cancelFileChooser(final CommonWebViewActivity commonWebViewActivity) {
        try {
            if (commonWebViewActivity.uploadCallback != null) {
                commonWebViewActivity.uploadCallback.onReceiveValue(null);
            }

            if (commonWebViewActivity.uploadCallbackArray != null) {
                commonWebViewActivity.uploadCallbackArray.onReceiveValue(null);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    void updateBackButtonVisibility() {
        if (webView == null) {
            return;
        }

        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    void showGuideBar() {
        StringDecoder.decode("");

        ViewUtils.show(guideBar);
    }

    void showActionBar() {
        StringDecoder.decode("");

        ViewUtils.show(actionBar);
    }

    static void refreshWebView(final CommonWebViewActivity activity) {
        final ObservableWebView v = activity.webView;

        if (v != null) {
            if (activity.needsReload) {
                activity.loadUrl();
            } else {
                WebViewUtils.evaluateJs(v, StringDecoder.decode(""));
            }
        }
    }

    static void showErrorView(final CommonWebViewActivity commonWebViewActivity) {
        StringDecoder.decode("");

        ViewUtils.show(commonWebViewActivity.errorView);
    }

    static void showWebView(final CommonWebViewActivity activity) {
        StringDecoder.decode("");

        ViewUtils.show(activity.webView);
    }

    static void hideWebView(final CommonWebViewActivity activity) {
        StringDecoder.decode("");

        ViewUtils.hide(activity.webView);
    }

    static void hideErrorView(final CommonWebViewActivity commonWebViewActivity) {
        StringDecoder.decode("");

        ViewUtils.hide(commonWebViewActivity.errorView);
    }

    final void hideActionBar() {
        StringDecoder.decode("");

        ViewUtils.hide(actionBar);
    }

    private void setupWebListeners() {
        webView.setOnScrollChangedCallback(new ScrollChangedListener(this));
        webView.setCustomOncliclListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                webTaskView.addProgress(1000L);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    static void setLoadProgress(final CommonWebViewActivity commonWebViewActivity, final int i) {
        commonWebViewActivity.progressBar.setProgress(i);

        if (i >= 100) {
            if (commonWebViewActivity.handler != null && commonWebViewActivity.loadingDismissRunnable != null) {
                commonWebViewActivity.handler.postDelayed(commonWebViewActivity.loadingDismissRunnable, 300);
            }
        } else {
            if (commonWebViewActivity.handler != null && commonWebViewActivity.loadTimeoutRunnable != null) {
                commonWebViewActivity.handler.removeCallbacks(commonWebViewActivity.loadingDismissRunnable);
            }
            ViewUtils.show(commonWebViewActivity.progressBar);
        }
    }

    static void handlePageFinished(final CommonWebViewActivity commonWebViewActivity, final WebView webView, final String s) {
        if (commonWebViewActivity.taskViewEnabled) {
            if (commonWebViewActivity.webTaskView != null) {
                if (commonWebViewActivity.taskViewStarted) {
                    commonWebViewActivity.webTaskView.onPageLoaded();
                }
                commonWebViewActivity.taskViewStarted = true;
            }
        }
    }

    public void showTaskViewDelayed(final int i) {
        webTaskView.addProgress(500);
    }

    @Override
    public void close() {
        finish();
    }

    @Override public void enableOnBackPressed(final boolean enabled) {
        this.backPressEnabled = enabled;
    }

    @Override public void enableOnResumeOnPause(final boolean b) {
        this.reloadOnResume = b;
    }

    @Override
    public void enablePullToRefresh(boolean b) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(b);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean b) {
        this.reloadOnLogin = b;
    }

    @Override
    public void finish() {
        super.finish();
        if (adDataHolder != null) {
            adDataHolder.onActivityFinish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(final AdStringEvent stringEvent) {
        if (stringEvent != null && webView != null && reloadOnLogin) {
            reload();
        }
    }

    @Override
    public void hideLoadingDialog() {
        //ignore
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");

        ViewUtils.hide(loadingView);
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        uploadCallbackArray = filePathCallback;

        if (url.contains(StringDecoder.decode(""))) {
            PermissionManager.getInstance().requestPermission(this, StringDecoder.decode(""), new ReloadActivityTask(this), new PermissionDenyCallback(this));
        }
    }

    protected void openGallery() {
        Intent photoPickIntent = new Intent();
        photoPickIntent.setAction(StringDecoder.decode(""));
        photoPickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode(""));

        startActivityForResult(photoPickIntent, 10000);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType) {
        uploadCallback = callback;
    }

    public void hideGuideBar() {
        StringDecoder.decode("");

        ViewUtils.hide(guideBar);
    }

    // file chooser start
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 10000 || requestCode == 10001) && resultCode == RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String imagePath = null;

                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                imagePath = FilePathResolver.resolvePath(getApplicationContext(), data.getData());
                            }
                        } else {
                            // no camera image name is kept, so the appended name part is null
                            final File file = new File(Environment.getExternalStorageDirectory() + (String) null);

                            if (file.exists() && file.isFile()) {
                                imagePath = file.getPath();
                            }
                        }

                        Bitmap bitmap = null;
                        Uri uri = null;

                        if (imagePath != null) {
                            bitmap = FilePathResolver.decodeSampledBitmap(imagePath, 1280, 1280);
                        }

                        if (bitmap != null) {
                            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                            uri = Uri.parse(
                                    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null));
                        }

                        if (uploadCallback != null || uploadCallbackArray != null) {
                            if (uri != null) {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(uri);
                                    uploadCallback = null;
                                } else {
                                    uploadCallbackArray.onReceiveValue(new Uri[]{uri});
                                    uploadCallbackArray = null;
                                }
                            } else {
                                if (uploadCallback != null) {
                                    uploadCallback.onReceiveValue(null);
                                }
                                if (uploadCallbackArray != null) {
                                    uploadCallbackArray.onReceiveValue(null);
                                }
                            }
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }
            });
        } else if (resultCode == RESULT_CANCELED) {
            try {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                }

                if (uploadCallbackArray != null) {
                    uploadCallbackArray.onReceiveValue(null);
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }
    // file chooser end

    @Override
    public void onBackPressed() {
        if (backPressEnabled && webView != null && pageLoaded && !needsReload) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        } else {
            if (goBackInWebEnabled && webView.canGoBack()) {
                webView.goBack();
                updateBackButtonVisibility();
            } else {
                if (entryTag != null && !TextUtils.isEmpty(entryTag.trim())) {
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle arguments) {
        super.onCreate(arguments);

        final Intent intent = getIntent();

        pageMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        title = intent.getStringExtra(StringDecoder.decode(""));
        url = intent.getStringExtra(StringDecoder.decode(""));
        sendHeaders = intent.getBooleanExtra(StringDecoder.decode(""), true);
        jsonPayloadMode = intent.getBooleanExtra(StringDecoder.decode(""), false);
        immersive = intent.getBooleanExtra(StringDecoder.decode(""), false);
        entryTag = intent.getStringExtra(StringDecoder.decode(""));
        backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        reloadOnResume = intent.getBooleanExtra(StringDecoder.decode(""), false);
        fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        showTitleBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        extraParams = intent.getStringExtra(StringDecoder.decode("VExMQlFjVkRWXkI="));
        goBackInWebEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        pageFrom = intent.getStringExtra(StringDecoder.decode(""));
        jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        titleBarColor = intent.getStringExtra(StringDecoder.decode(""));
        titleTextColor = intent.getStringExtra(StringDecoder.decode(""));
        backIconBlack = intent.getBooleanExtra(StringDecoder.decode(""), true);
        statusBarLight = intent.getBooleanExtra(StringDecoder.decode(""), true);
        adPath = new SceneAdPath();

        {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                String activityEntrance = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));
                String activitySource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""));

                adPath.setActivityEntrance(activityEntrance);
                adPath.setActivitySource(activitySource);
            }
        }
        EventBusUtil.register(this);

        if (fullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        StatusBarUtil.setTranslate(this, !statusBarLight);
        
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);

        if (pageMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }

        viewObserver = new KeyboardAdjuster(this);
        handler = new Handler(Looper.getMainLooper());
        loadTimeoutRunnable = new WebViewInitTask(this);
        loadingDismissRunnable = new HideViewRunnable(this);

        actionBar = findViewById(R.id.actionbar);

        final View fadeStatus = findViewById(R.id.common_webview_fade_status);
        int titleBarInsertColor;

        try {
            titleBarInsertColor = Color.parseColor(titleBarColor);
        } catch (Exception e) {
            titleBarInsertColor = Color.parseColor(StringDecoder.decode("EnJ+dnZ1cQ=="));
        }

        actionBar.setBackgroundColor(titleBarInsertColor);
        fadeStatus.setBackgroundColor(titleBarInsertColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeStatus);

        actionBar.setTitle(title);
        int titleTextColor1;

        try {
            titleTextColor1 = Color.parseColor(titleTextColor);
        } catch (Exception e) {
            titleTextColor1 = Color.parseColor(StringDecoder.decode("EgYKAgIBBQ=="));
        }

        actionBar.getTitle().setTextColor(titleTextColor1);
        actionBar.getMenu().setTextColor(titleTextColor1);
        actionBar.getBackButton().setImageResource(backIconBlack ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);

        actionBar.setBackButtonOnClickListener(v -> {
            if (backPressEnabled && webView != null && pageLoaded && !needsReload) {
                WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        backClickListener = v -> {
            if (webView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (webView.canGoBack()) {
                webView.goBack();
                updateBackButtonVisibility();
            } else {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        closeClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        guideBar = findViewById(R.id.webview_guide_bar);

        titleText = findViewById(R.id.outter_webview_title);
        titleText.setText(title);

        backButton = findViewById(R.id.outter_webview_back_bt);
        backButton.setOnClickListener(backClickListener);

        closeButton = findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);

        menuImage = findViewById(R.id.menu_img);
        menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (!TextUtils.isEmpty(title)) {
            showTitleBar = true;
        }

        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (showTitleBar && !immersive) {
                showActionBar();
            } else {
                hideActionBar();
            }

            if (immersive) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }

        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(v -> {
            loadUrl();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        loadingView = findViewById(R.id.page_loading);
        pullToRefreshWebView = findViewById(R.id.webView);
        enablePullToRefresh(false);
        pullToRefreshWebView.setRefreshListener(new ActivityRefreshListener(this));

        webView = (ObservableWebView) pullToRefreshWebView.getRefreshableView();


        if (pageMode == 1) {
            pullToRefreshWebView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getBackground().setAlpha(0);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (webView != null) {
            jsInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(jsInterface);

            if (!TextUtils.isEmpty(jsInterfaceClassName)) {
                try {
                    Class<?> targetClass = Class.forName(jsInterfaceClassName);
                    final Object iface = targetClass.newInstance();

                    webView.addJavascriptInterface(iface);
                } catch (Exception e) {
                    StringDecoder.decode("");
                }

            }

            final Pair<String, Class<? extends BaseWebInterface>> p = LaunchCache.getInstance().consumeWebInterface();

            if (p != null && p.second != null && p.first != null) {
                try {
                    Constructor<? extends BaseWebInterface> constructor = p.second.getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class);

                    final BaseWebInterface iface = constructor.newInstance(this, webView, this);

                    webView.addJavascriptInterface(iface, p.first);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // WebView init
        WebViewUtils.initWebView(getApplicationContext(), webView, debugFlag);

        // Set custom WebChrome client
        final CommonWebChromeClient client = new CommonWebChromeClient(this, this);
        webView.setWebChromeClient(client);

        // Set custom Webview client
        webView.setWebViewClient(new CommonWebViewClient(this));

        progressBar = findViewById(R.id.common_webview_progressBar);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);

        if (taskViewEnabled && !DayStampHelper.isSavedToday()) {
            if (webTaskView == null) {
                final ViewStub viewStub = findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub);

                // Inflate the task view on first use
                webTaskView = (WebTaskView) viewStub.inflate();
                setupWebListeners();
            }
            webTaskView.setVisibility(View.VISIBLE);
            TimeoutTimer.startCountdown(new ActivityHolder(this));
        }

        //Load URL
        loadUrl();

        // 请求互动广告
        HdAdManager.getInstance(getApplicationContext()).requestHdAd(StringDecoder.decode(""), new HdAdCallback(this));
        adDataHolder = LaunchCache.getInstance().consumeAdData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }

        if (jsInterface != null) {
            jsInterface.destroy();
            jsInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(loadTimeoutRunnable);
            handler.removeCallbacks(loadingDismissRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        loadTimeoutRunnable = null;

        if (viewObserver != null) {
            viewObserver.release();
            viewObserver = null;
        }

        if (actionButtonController != null) {
            actionButtonController.destroy();
            actionButtonController = null;
        }

        if (adDataHolder != null) {
            adDataHolder = null;
        }

        EventBusUtil.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != webView) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (reloadOnResume) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefreshing();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (jsInterface != null) {
            WebViewUtils.postEvent(0, jsInterface.getUniqueFlag());
        }

        if (reloadOnResume) {
            WebViewUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(final WebMessageEvent webMessageEvent) {
        if (acceptMessages && webMessageEvent != null && webView != null) {
            if (webMessageEvent.getWhat() == 0) {
                StringPair pair = webMessageEvent.getData();

                StringDecoder.decode("");
                pair.getSecond();
                WebViewUtils.evaluateJs(webView,
                        WebViewUtils.format(StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(final WebNotifyEvent o) {
        if (o != null && webView != null) {
            if (o.getWhat() == 0) {
                if (jsInterface != null && o.getData() != null) {
                    acceptMessages = jsInterface.getUniqueFlag().equals(o.getData());
                } else {
                    acceptMessages = true;
                }
                StringDecoder.decode("");

                StringDecoder.decode("");
            }
        }
    }

    /**
     * 监听ScrollView滑动, 用于任务广告
     */
    public void onWebScrolled(final int n, final int n1, final int n2, final int n3) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long intervalMillis = elapsedRealtime - lastScrollTime;

        if (intervalMillis <= 100) {
            webTaskView.addProgress(intervalMillis * 5);
        }

        lastScrollTime = elapsedRealtime;
    }

    protected void loadUrl() {
        System.currentTimeMillis();
        loadTimedOut = false;

        if (this.webView != null && jsInterface != null) {
            this.pageLoaded = false;
            this.needsReload = false;

            showLoadingPage();
            onRefreshComplete();

            StringDecoder.decode("");

            ViewUtils.hide(errorView);

            if (!fullScreen && showTitleBar) {
                showActionBar();
            }

            if (handler != null && loadTimeoutRunnable != null) {
                handler.removeCallbacks(loadTimeoutRunnable);
                handler.postDelayed(loadTimeoutRunnable, 30 * 1000);
            }

            try {
                JSONObject heads = new JSONObject();
                HashMap<String, String> headMap = new HashMap<>();

                if (sendHeaders) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());

                    pheadJson.put(StringDecoder.decode(""), SdkBootstrap.getLogoutStyle().toString());
                    heads.put(StringDecoder.decode(""), pheadJson);
                    headMap.put(StringDecoder.decode(""), pheadJson.toString());

                    heads.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders());
                    headMap.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders().toString());
                    StringDecoder.decode("");
                    headMap.get(StringDecoder.decode(""));
                }

                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject extra = new JSONObject(extraParams);
                    Iterator iterator = extra.keys();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object value = extra.get(key);

                        heads.put(key, value);
                    }
                }

                if (jsonPayloadMode) {
                    WebViewUtils.postJson(webView, url, heads);
                } else {
                    final String headsJsonText = heads.toString();

                    if (TextUtils.isEmpty(headsJsonText) || headsJsonText.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    } else {
                        webView.loadUrl(url, headMap);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, headMap);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public void setActionButtons(String actionButtonsJson) {
        if (isDestroyed()) {
            return;
        }

        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }

        ActionBarButtonList btnList = JSON.parseObject(actionButtonsJson, ActionBarButtonList.class);

        actionButtonController.bindButtons(btnList, actionBar.getMenuContainer(), webView);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean info) {
    }

    @Override
    public void showLoadingDialog() {
        //ignore
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");

        ViewUtils.show(loadingView);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean info) {
    }

    @Override
    public void updateTipStatus(int type) {
        switch (type) {
            case 1:
                View dressTipView = null;

                try {
                    dressTipView = SdkBootstrap.getTopActivity().findViewById(android.R.id.content);

                    if (dressTipView instanceof ViewGroup) {
                        energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        ((ViewGroup) dressTipView).addView(energyTipView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }
                break;

            case 4:
                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;

            default:
                if (energyTipView != null) {
                    energyTipView.setVisibility(View.GONE);
                }

                if (closeTipView != null) {
                    closeTipView.setVisibility(View.GONE);
                }
                break;
            case 3:
                View contentTipView = null;

                try {
                    contentTipView = ActivityUtils.getTopActivity().findViewById(android.R.id.content);

                    if (contentTipView instanceof ViewGroup) {
                        closeTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                        closeTipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (closeTipView != null) {
                                    closeTipView.setVisibility(View.GONE);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);

                        ((ViewGroup) contentTipView).addView(closeTipView, layoutParams);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
    }

    void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    static boolean access$9000(CommonWebViewActivity activity) {
        return activity.pullToRefreshWebView != null;
    }

    static void access$16500(CommonWebViewActivity activity) {
        activity.pullToRefreshWebView.reset();
    }

    static void access$18000(CommonWebViewActivity activity, boolean loadTimedOut) {
        activity.loadTimedOut = loadTimedOut;
    }

    static void access$14700(CommonWebViewActivity activity, boolean needsReload) {
        activity.needsReload = needsReload;
    }

    static View access$17600(CommonWebViewActivity activity) {
        return activity.progressBar;
    }

    /** Shows the page's load progress, and the page or the error view once it has loaded. */
    static class CommonWebChromeClient extends android.webkit.WebChromeClient {
        final CommonWebViewActivity activity;
        final FileChooserListener fileChooserListener;

        CommonWebChromeClient(CommonWebViewActivity activity, FileChooserListener fileChooserListener) {
            this.activity = activity;
            this.fileChooserListener = fileChooserListener;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            setLoadProgress(activity, progress);
            if (progress < 100) {
                if (!com.xm.ark.base.utils.device.Machine.isNetworkOK(activity)) {
                    activity.hasError = true;
                }
                return;
            }
            if (activity.loadTimedOut) {
                activity.loadTimedOut = false;
                return;
            }
            if (!activity.hasError) {
                activity.pageLoaded = true;
                activity.hideLoadingPage();
                hideErrorView(activity);
                showWebView(activity);
            } else {
                activity.needsReload = true;
                activity.hideLoadingPage();
                hideWebView(activity);
                showErrorView(activity);
                activity.hasError = false;
            }
            if (activity.handler != null && activity.loadTimeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.loadTimeoutRunnable);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (TextUtils.isEmpty(activity.title) && activity.actionBar != null) {
                activity.actionBar.setTitle(title);
                activity.titleText.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            fileChooserListener.showFileChooser(callback);
            return true;
        }

        /** Called by older WebViews for a file input. */
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            fileChooserListener.openFileChooser(callback, acceptType);
        }
    }

    /** Counts scrolling of the page towards the reading task. */
    static class ScrollChangedListener implements ObservableWebView.OnScrollChangedCallback {
        final CommonWebViewActivity activity;

        ScrollChangedListener(CommonWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScroll(int left, int top, int oldLeft, int oldTop) {
            activity.onWebScrolled(left, top, oldLeft, oldTop);
        }
    }

    /** The permission to pick a file was refused: the page's file input gets nothing. */
    static class PermissionDenyCallback implements Runnable {
        final CommonWebViewActivity activity;

        PermissionDenyCallback(CommonWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            cancelFileChooser(activity);
        }
    }
}
