/*
 * Exposes native SDK features to JavaScript in a dsbridge WebView: each @JavascriptInterface
 * method reads keys from the page's JSON, then returns a value, replies through a
 * CompletionHandler, or posts UI work through ThreadUtils. Shared state is the host Context, weak
 * references to the WebView and its container, and maps keyed by ad id that hold full-screen
 * workers, banner workers, native-ad loaders, native data and click views. Ad flows need a load
 * before the show (loadAdSdk then showAd, loadAdView then showAdView, loadNativeAdData then
 * registerNativeAd), and their listeners set the loaded flags and push status codes back to the
 * page. destroy() sets isDestory, drops the context and WebView, and releases the workers and
 * loaders.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderSelector;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.utils.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdToastHost;
import unnamed.LaunchPageHelper;
import unnamed.NotificationHelper;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 场景SDK 基础Web回调接口
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Host context given by the creator. It is cast to Activity when AdWorkers are built and when
     * show() has no container Activity to use. destroy() sets it to null, after which the methods
     * that test it for null, such as loadAdView, pay, toast and uploadActivityShow, return early.
     */
    protected Context mContext;
    /**
     * Weak, so this bridge does not keep the WebView alive. getWebView() returns null once the
     * view has been collected or destroy() has dropped the reference, and every ad callback checks
     * for that null before it pushes a script URL.
     */
    protected WeakReference<WebView> webViewReference;

    /**
     * Weak reference to the page's container, read through getContainer() by the UI actions:
     * loading page, loading dialog, refresh, back press, tips, native ad group and close. A
     * collected container makes each of those calls do nothing.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Random UUID made once in the constructor, so each bridge instance, and so each WebView it
     * serves, has its own id for getUniqueFlag().
     */
    private String mUniqueFlag;

    /**
     * Set first thing in destroy(). Posted UI tasks and several ad callbacks test it, so work
     * queued before teardown does nothing once it runs afterwards.
     */
    protected boolean isDestory = false;

    /**
     * Full-screen ad workers from loadAdSdk, keyed by the page's ad key, so a second load with the
     * same key reuses the worker. destroy() destroys them and then sets the map to null, which
     * loadAdSdk and showAd test before they touch it.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<String, AdWorker>();

    /**
     * Per key, whether the mAdWorkers entry has reported onAdLoaded. loadAdSdk resets it to false
     * before each load, and showAd shows only while it is true.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<String, Boolean>();

    /**
     * Banner workers from loadAdView, each with its own FrameLayout as banner container.
     * hideAdView, showAdView and the load listener look them up by the same key the page passed to
     * loadAdView.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Loaded flags for mAdWorkersForNative: reset to false by each loadAdView, set to true in its
     * onAdLoaded, and checked by showAdView before it moves the banner into place.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<String, Boolean>();


    /**
     * Native-ad loaders from loadNativeAdData, keyed by createAdConfigKey. They are kept so the
     * load listener can find its own loader, and so destroy() can release every one of them.
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();




    public SceneSdkBaseWebInterface(Context context, final WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        // Fixed for the lifetime of this instance; nothing here changes it afterwards.
        mUniqueFlag = UUID.randomUUID().toString();

        webViewReference = new WeakReference<WebView>(webView);
        containerReference = new WeakReference<IBaseWebViewContainer>(container);

    }


    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {

    }

    @JavascriptInterface
    public void filterApp(JSONObject jsonObject) {

    }


    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        return "";
    }

    /**
     * App 是否安装
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A null argument or an empty package name returns without completing the handler, so the
        // page's callback stays pending in those cases.
        if (jsonObject == null) return;
        String pkg = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        // The reply is one decoded key set to 1 when AppUtils finds the package installed and 0
        // otherwise; for example, an installed package gives an object whose single field is 1.
        boolean isExists = AppUtils.isAppInstall(mContext, pkg);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), isExists ? 1 : 0);
        handler.complete(result.toString());

        return;
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 获取当前步骤
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Replies only when the scene params and their current-step handle are both set; otherwise
        // the handler is never completed. The handle's get() value is sent back under a single
        // decoded key.
        if(SdkBootstrap.getSceneParams() != null && SdkBootstrap.getSceneParams().getCurrentStepHandle() != null) {
            String activityPoint = SdkBootstrap.getSceneParams().getCurrentStepHandle().get();
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), activityPoint);
            handler.complete(result.toString());
        }
    }


    /**
     * 展示退出奖励弹窗
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showExitRewardView(final JSONObject jsonObject) throws Exception {
        // The page JSON is turned back into text and parsed by fastjson into an
        // AdModuleExcitationBean. With a null argument the task still runs, but with a null bean.
        AdModuleExcitationBean moduleExcitationBean = null;
        if (jsonObject != null) {
            moduleExcitationBean = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        }
        AdModuleExcitationBean finalModuleExcitationBean = moduleExcitationBean;
        // ShowExitRewardTask gets this bridge and the bean and is run through the one-argument
        // runInUIThread overload.
        ThreadUtils.runInUIThread(new ShowExitRewardTask(this, finalModuleExcitationBean));
        return;
    }


    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObject) {
        // Stores a page value through SharePrefenceUtils under a decoded prefix plus the page's
        // key; sGetItem and sRemoveItem build their keys the same way, prefix plus page key. A
        // missing key or value becomes an empty string through optString, the method always
        // returns true, and a null argument throws a NullPointerException.
        String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode("R1VURVU="));
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        prefenceUtils.putString(StringDecoder.decode("") + key, value);
        return true;
    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObject) {
        // Returns the stored string when it is non-empty, otherwise the page's default, which
        // optString turns into "" when absent. Example: nothing stored and no default gives "",
        // stored "abc" gives "abc", and a stored empty string falls back to the default.
        String key = jsonObject.optString(StringDecoder.decode(""));
        String defaultValue = jsonObject.optString(StringDecoder.decode("VVFeUUVfQ2BWX0RR"), "");
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String result = prefenceUtils.getString(StringDecoder.decode("") + key);
        if (!TextUtils.isEmpty(result)) {
            defaultValue = result;
        }
        return defaultValue;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObject) {
        // Removes the entry under the prefixed key; the page key is read with optString as in
        // sSetItem, so a missing key removes the bare prefix entry.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = jsonObject.optString(StringDecoder.decode(""));
        prefenceUtils.remove(StringDecoder.decode("") + key);
    }


    /**
     * 展示通用中奖弹窗
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(final JSONObject jsonObject) throws JSONException {
        // Entrance and source are copied into the SceneAdPath only when both the argument and its
        // nested ad-parameter object exist; otherwise the path is passed on with nothing set.
        SceneAdPath sceneAdPath = new SceneAdPath();
        if (jsonObject != null) {
            JSONObject adParam = jsonObject.optJSONObject(StringDecoder.decode(""));

            if (adParam != null) {
                String activity_entrance = adParam.optString(StringDecoder.decode(""));
                String activity_source = adParam.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(activity_entrance);
                sceneAdPath.setActivitySource(activity_source);
            }
        }
        // The whole page JSON goes on as text, or "" for a null argument, together with the path,
        // to ISupportService's winning dialog.
        String invalidAdstring = jsonObject != null ? jsonObject.toString() : "";

        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(invalidAdstring, sceneAdPath);

    }


    //释放资源
    public void destroy() {

        // Set before anything is released, so UI tasks already posted see it and skip their work.
        isDestory = true;

        if (webViewReference != null) {
            webViewReference.clear();
        }
        // Nulling the reference as well as clearing it makes getWebView() take its null branch.
        webViewReference = null;

        // From here on, methods that check mContext for null return early, and ad callbacks that
        // fall back to casting mContext have no context to use.
        mContext = null;

        // Each full-screen worker is destroyed and the map is then set to null; loadAdSdk and
        // showAd return early on the null map.
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }
        // Banner workers are destroyed and the map is cleared but kept, so later lookups by key
        // simply find nothing.
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.destroy();
            }
            mAdWorkersForNative.clear();
        }

        // Registration views and native data are dropped, so registerNativeAd and nativeAdClick
        // find nothing for the old keys.
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }

        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        // Each native-ad loader is destroyed after the data it produced has been dropped from
        // mNativeADDataMap.
        if (mAdLoaderMap != null) {
            for (AdLoader loader : mAdLoaderMap.values()) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    protected WebView getWebView() {
        // Null after destroy() or once the WebView has been collected; callers test for null
        // before loading script URLs.
        return webViewReference != null ? webViewReference.get() : null;
    }

    protected IBaseWebViewContainer getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }

    protected Activity getActivity() {

        // The Activity comes from the container, not from mContext, and is null when the container
        // is gone; showAd and loadAdView then fall back to casting mContext.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * 此webView 的唯一标识符
     *
     * @return
     */
    public String getUniqueFlag() {
        return mUniqueFlag;
    }


    /**
     * APP信息
     *
     * @param jsonObject
     * @return
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        // Ignores its argument and returns the header JSON from NetSeverUtils for this context as
        // text, synchronously; getPheadString below does the same with SdkBootstrap's header JSON.
        return NetSeverUtils.getPheadJson(mContext).toString();
    }

    /**
     * APP信息
     *
     * @param jsonObject
     * @return
     */
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        return SdkBootstrap.getPheadJson().toString();
    }

    /**
     * 拉起登录页面通知
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void login(final JSONObject jsonObject, CompletionHandler handler) {
        // Starts the SDK login flow only for a non-null argument; the handler is never completed,
        // so the page gets no reply either way.
        if (jsonObject == null) {
            return;
        }
        SdkBootstrap.gotoLogin();

        return;
    }


    /**
     * 打开场景页面
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject jsonObject) throws JSONException {
        // When a decoded field equals a decoded value and LaunchPageHelper.checkLaunchPage accepts
        // the LaunchSceneRunnable, this returns without opening anything directly; the runnable
        // makes the same openPrivacyPage call when it runs. In every other case the JSON goes
        // straight to SdkBootstrap.openPrivacyPage. A null argument throws.
        if (TextUtils.equals(jsonObject.optString(StringDecoder.decode("")), StringDecoder.decode("")) &&
                LaunchPageHelper.checkLaunchPage(new LaunchSceneRunnable(this, jsonObject))) {
            return;
        }

        SdkBootstrap.openPrivacyPage(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-boolean field gives false; the flag is applied to the container on the
        // UI thread, and a collected container is skipped.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enable);
                }
            }
        }, false);
    }

    /**
     * 获取当前网络类型
     *
     * @param jsonObject
     * @param callback
     */
    @JavascriptInterface
    public void getNetType(JSONObject jsonObject, CompletionHandler callback) {
        // Any failure while building the state is swallowed, so the page always gets a reply, at
        // worst the empty object {}.
        JSONObject result = new JSONObject();
        try {
            String networkType = Machine.buildNetworkState(mContext);
            result.put(StringDecoder.decode(""), networkType);

        } catch (Exception ignored) {

        }
        callback.complete(result.toString());
        return;
    }


    /**
     * 获取当前网络状态
     *
     * @param jsonObject
     * @param callback
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, CompletionHandler callback) throws Exception {

        // Unlike getNetType, replies with the raw network string instead of a JSON object, and
        // lets exceptions reach the caller.
        String networkState = Machine.buildNetworkState(mContext);
        callback.complete(networkState);

        return;
    }

    /**
     * 获取剪切板中文字
     *
     * @param jsonObject
     * @param callback
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler callback) throws JSONException {

        // The clipboard is read on the UI thread and the reply is sent from there. With mContext
        // already cleared, or when the service call throws, no reply is sent.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) return;
                try {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(StringDecoder.decode("UlhRQFJcVkRT"));
                    JSONObject result = new JSONObject();
                    // getText() can be null when the clipboard holds no text; org.json's put with
                    // a null value removes the key, so the page then receives {}.
                    result.put(StringDecoder.decode(""), clipboard.getText());
                    callback.complete(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },false);

        return;
    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {
        return;
    }


    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        return;
    }

    /**
     * 打开H5页面
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void launchH5(JSONObject jsonObject) {
        // Builds a deep-link string from decoded pieces with the page's URL and statistics name
        // placed in between, and hands it to DeepLinkLauncher with the container's Activity.
        // Without an Activity nothing happens and no error reaches the page.
        JSONObject h5Map = jsonObject;
        String h5Url = h5Map.optString(StringDecoder.decode(""));
        String statisticsName = h5Map.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            DeepLinkLauncher.handleLaunch(getActivity(), StringDecoder.decode("") + h5Url + StringDecoder.decode("") + statisticsName + StringDecoder.decode(""));
        }
        return;
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(final JSONObject jsonObject) throws JSONException {
        // Hands the JSON to openPrivacyPage, the same call launchSceneSdkPage falls back to; a
        // null argument throws.
        SdkBootstrap.openPrivacyPage(mContext, jsonObject.toString());
        return;

    }

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(final JSONObject jsonObject) {
        // Forwarded only when the container still supplies an Activity.
        if (getActivity() != null) {
            SdkBootstrap.handlePrivacyAgreementBack(getActivity());
        }
    }


    /**
     * 打开注销页面
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void openLogoutPage(final JSONObject jsonObject) {

        // Like backPrivacyAgreementAuthorize, needs the container's Activity and does nothing
        // without it.
        if (getActivity() != null) {
            SdkBootstrap.openLogoutPage(getActivity());
        }
    }

    /**
     * 确认注销账号
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void sureLogoutAccount(final JSONObject jsonObject) throws Exception {
        // Steps run in this order: prepare logout, close the container, run an optional
        // host-supplied hook, then record the operation state. The hook is obtained with
        // newInstance() on each call; any failure there, including missing scene params, is
        // caught, so the state is still saved.
        LogoutHintActivity.prepareLogout();
        final IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        try {
            if (SdkBootstrap.getSceneParams().getBeforeLogoutHint() != null) {
                IBeforeLogoutHint iBeforeLogoutHint = SdkBootstrap.getSceneParams().getBeforeLogoutHint().newInstance();
                iBeforeLogoutHint.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        // Saved with two true flags and the current time in milliseconds, after the container has
        // been closed.
        OperationManager.getInstance().saveOperationState(true, true, System.currentTimeMillis());

    }

    /**
     * 隐藏广告
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject jsonObject) throws JSONException {
        // Runs on the UI thread because it changes view visibility. The banner worker is found by
        // the page's request id and its FrameLayout is set to GONE; unknown ids and calls after
        // destroy() do nothing.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adRequestUniqueId = jsonObject.optString(StringDecoder.decode(""));
                AdWorker adWorker = mAdWorkersForNative.get(adRequestUniqueId);
                if (adWorker != null) {
                    ViewGroup viewGroup = adWorker.getParams().getBannerContainer();
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.GONE);
                    }
                }

            }
        },false);

    }

    /**
     * Native ad data stored by loadNativeAdData's onAdLoaded under the key sent back to the page;
     * registerNativeAd reads it with that same key.
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * One invisible View per native-ad key, made by registerAdView and registered with the ad as
     * its click target; nativeAdClick calls performClick on it.
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    @JavascriptInterface
    public void registerNativeAd(final JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }
        // Registration needs loaded data; for a key whose data never arrived, or after destroy()
        // cleared the map, nothing is posted.
        final String adRequestUniqueId = jsonObject.optString(StringDecoder.decode(""));

        NativeAd<?> nativeAd = mNativeADDataMap.get(adRequestUniqueId);
        if (nativeAd != null) {
            // registerAdView runs on the UI thread because it creates and registers a View.
            ThreadUtils.runInUIThread(()->registerAdView(adRequestUniqueId, nativeAd),false);
        }

    }


    @JavascriptInterface
    public void nativeAdClick(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Registers the ad first, so the page may call this without an earlier registerNativeAd,
        // then clicks the stored registration view if one exists for the key.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                registerNativeAd(jsonObject);
                final String adRequestUniqueId = jsonObject.optString(StringDecoder.decode(""));
                View regView = mNativeAdRegViewMap.get(adRequestUniqueId);
                if (regView != null) {
                    regView.performClick();
                }
            }
        },false);

    }

    /**
     * Needs a live container, which supplies the native ad group, and a context to build the view;
     * otherwise it returns. At most one view is made per key, so repeated registrations of the
     * same key do not register the ad again.
     */
    private void registerAdView(String adRequestUniqueId, NativeAd<?> nativeAd) {
        //注册广告
        if (getContainer() == null || mContext == null) {
            return;
        }
        View regView = mNativeAdRegViewMap.get(adRequestUniqueId);

        if (regView == null) {
            regView = new View(mContext);
            mNativeAdRegViewMap.put(adRequestUniqueId, regView);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(regView);
            //注册点击视图
            nativeAd.registerView(getContainer().getNativeAdGroup(), regView);
            nativeAd.registerView(getContainer().getNativeAdGroup(), clickViews);
        }
    }

    // 平台、广告位ID与当前时间拼成的唯一键
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem adConfigBean) {
        // Platform and ad id are joined with decoded separators and the current millisecond time;
        // for example, the same platform and id loaded at two different milliseconds yield two
        // distinct keys, so both loaders stay in mAdLoaderMap.
        return adConfigBean.getAdPlatform() + StringDecoder.decode("") + adConfigBean.getAdId()
                + StringDecoder.decode("") + System.currentTimeMillis();
    }


    /**
     * 加载原生广告数据
     *
     * @param jsonObject
     * @param completionHandler
     */
    @JavascriptInterface
    public void loadNativeAdData(final JSONObject jsonObject, final CompletionHandler completionHandler) throws Exception {
        // A null argument returns with no reply. A position fastjson cannot parse, or one whose
        // platform has no registered AdSource, gets an immediate reply of a fixed decoded string.
        if (jsonObject == null) {
            return;
        }
        PositionConfigBean.PositionConfigItem adConfigBean = JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);

        if (adConfigBean == null) {
            if (completionHandler != null) {
                completionHandler.complete(StringDecoder.decode(""));
            }
            return;
        }

        // AdSourceRegistry maps the position's platform name to its ad source; the loader is built
        // from that source.
        AdSource adSource = AdSourceRegistry.requireInstance().getSource(adConfigBean.getAdPlatform());

        if (adSource == null) {
            if (completionHandler != null) {
                completionHandler.complete(StringDecoder.decode(""));
            }
            return;
        }
        // The key is made before the loader so the listener can capture it and find the loader in
        // mAdLoaderMap when it fires.
        final String adKey = createAdConfigKey(adConfigBean);
        final AdLoader adLoader = AdLoaderSelector.createAdLoader(this.getActivity(),
                adSource, adConfigBean,
                new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {

                        // The loader is read back from the map because the local being assigned
                        // cannot be referenced from inside its own initializer. If the loader has
                        // no native data at this point, no reply is sent.
                        AdLoader adLoader = mAdLoaderMap.get(adKey);
                        if (adLoader != null && adLoader.getNativeADData() != null) {
                            NativeAd nativeAdData = adLoader.getNativeADData();
                            // The ad's JSON gets the key added so the page can later pass it to
                            // registerNativeAd and nativeAdClick; the data is stored under the
                            // same key. A failed put is ignored and the data is still sent.
                            JSONObject resultJson = nativeAdData.toJSONData();
                            try {
                                resultJson.put(StringDecoder.decode(""), adKey);
                            } catch (JSONException e) {

                            }
                            mNativeADDataMap.put(adKey, nativeAdData);

                            if (completionHandler != null) {
                                // The JSON text is framed by two decoded strings before it reaches
                                // the page.
                                completionHandler.complete(StringDecoder.decode("") + resultJson.toString() + StringDecoder.decode(""));
                            }
                        }
                        return;
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        if (completionHandler != null) {
                            // The failure message is framed by decoded strings and sent as the
                            // reply; nothing is stored for this key.
                            completionHandler.complete(StringDecoder.decode("") + msg + StringDecoder.decode(""));
                        }
                        return;
                    }
                },
                null, adConfigBean.getAdId());
        // Request and map entry are set before load(), so a callback fired during load can already
        // find its loader by key.
        adLoader.setSceneAdRequest(new SceneAdRequest(adConfigBean.getAdId()));
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();

    }

    /**
     * 加载广告
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void loadAdSdk(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Returns without a reply for a null argument or after destroy(), which sets mAdWorkers to
        // null.
        if (jsonObject == null || mAdWorkers == null) {
            return;
        }

        final String adKey = jsonObject.optString(StringDecoder.decode(""));

        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));

        // One result object per call, shared by every callback of a worker made here; each
        // callback overwrites the status field, so the JSON carries the ad key plus the latest
        // status code. A reused worker keeps the listener, result and handler from the call that
        // created it.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adKey);

        AdWorker adWorker = mAdWorkers.get(adKey);

        // Reset before loading, so showAd refuses this key until onAdLoaded reports again.
        mAdLoaded.put(adKey, false);
        if (adWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(adKey);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);

            // mContext is cast to Activity, so this call needs the bridge to have been created
            // with an Activity. Status codes sent below: 1 loaded, 2 load failed, 3 clicked, 4
            // showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success, 9 reward
            // finished.
            adWorker = new AdWorker((Activity) mContext, adRequest, null, new IAdListener() {
                @Override
                public void onAdShowed() {
                    // Status 4 goes out with setProgressData, which keeps the page's callback open
                    // for later events. Each event is also pushed by loading a script URL built
                    // from decoded pieces around the result JSON, through WebView.loadUrl and
                    // through the analytics helper's loadUrl2.
                    try {
                        result.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }

                @Override
                public void onStimulateSuccess() {
                    // Status 8, sent as progress; the script URL is pushed only while the WebView
                    // is still reachable.
                    try {
                        result.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }

                @Override
                public void onRewardFinish() {
                    // Status 9, sent as progress; reward and video events can arrive in either
                    // order, and each overwrites the previous status in the shared result.
                    try {
                        result.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }

                @Override
                public void onVideoFinish() {
                    // Status 7, sent as progress, then pushed through the script URL.
                    try {
                        result.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }

                // No status is sent for a skipped video.
                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onAdLoaded() {
                    // The key is marked loaded before the page is told, so a showAd triggered by
                    // the page's reaction to status 1 passes its check.
                    mAdLoaded.put(adKey, true);
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }

                }

                @Override
                public void onAdClicked() {
                    // Status 3, sent as progress.
                    try {
                        result.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }


                @Override
                public void onAdClosed() {
                    // Status 6 is sent with complete() rather than setProgressData; the
                    // show-failed (5) and load-failed (2) callbacks below do the same.
                    try {
                        result.put(StringDecoder.decode(""), 6);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }


                @Override
                public void onAdShowFailed() {
                    // Status 5, sent with complete(); the loaded flag stays as it was.
                    try {
                        result.put(StringDecoder.decode(""), 5);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }

                }

                @Override
                public void onAdFailed(String msg) {
                    // Status 2, sent with complete(); the loaded flag stays false from the reset
                    // above, so showAd refuses the key.
                    try {
                        result.put(StringDecoder.decode(""), 2);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebView webView = getWebView();
                    if (webView != null) {
                        String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(callbackFunc);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                    }
                }
            });
            // Stored so a later loadAdSdk with the same key reloads this worker and showAd can
            // find it.
            mAdWorkers.put(adKey, adWorker);
        }

        // load() runs for new and reused workers alike.
        adWorker.load();
    }


    /**
     * 展示广告
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        // Returns after destroy(), which sets mAdWorkers to null. Reaching the flag lookup needs a
        // worker, and loadAdSdk always puts a flag for a key before making its worker, so the
        // Boolean read below has an entry.
        if (mAdWorkers == null) {
            return;
        }
        String adKey = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkers.get(adKey);
        if (adWorker != null && mAdLoaded.get(adKey)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {

                    // Checked again because destroy() may run between posting and running.
                    if (isDestory) {
                        return;
                    }
                    Activity currentActivity = getActivity();
                    // Prefers the container's Activity and falls back to casting mContext.
                    adWorker.show(currentActivity != null ? currentActivity : (Activity) mContext);
                }
            },false);

        }
    }

    /**
     * 加载广告视图
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }
        // The context is needed to build the banner FrameLayout.
        if (mContext == null) {
            return;
        }
        final String adKey = jsonObject.optString(StringDecoder.decode(""));
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));
        // The page gives the width in dp and it is converted to px. A width of 0 or less leaves
        // the frame unsized here and makes it MATCH_PARENT in onAdLoaded.
        final int width = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));

        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adKey);
        AdWorker adWorker = mAdWorkersForNative.get(adKey);

        // Reset before loading, so showAdView refuses this key until onAdLoaded reports again.
        mAdLoadedForNative.put(adKey, false);
        if (adWorker == null) {
            //banner容器
            FrameLayout frameLayout = new FrameLayout(mContext);
            // Sets the frame's left and right edges before it is attached; its final width comes
            // from layout params in onAdLoaded.
            if (width > 0) {
                //设置container，指定位置和宽度
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(frameLayout);

            SceneAdRequest adRequest = new SceneAdRequest(adKey);
            adRequest.setActivityEntrance(activityEntrance);
            adRequest.setActivitySource(activitySource);
            // Built without a listener; one is attached below on every call.
            adWorker = new AdWorker((Activity) mContext, adRequest, params);
            mAdWorkersForNative.put(adKey, adWorker);
        }

        // The listener is replaced on each call, so for a reused worker the latest call's result
        // object and width apply. Banner events reach the page only through script URLs, because
        // loadAdView has no handler.
        adWorker.setAdListener(new AdViewListener(this) {
            @Override
            public void onAdLoaded() {
                // Ignored once destroy() has run, so nothing is added to a torn-down container.
                if (isDestory) {
                    //已经关闭了
                    return;
                }

                // Set before the page is told, so a showAdView sent in reaction to status 1 passes
                // its check.
                mAdLoadedForNative.put(adKey, true);
                try {
                    result.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {

                }

                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }

                // The worker, its params, the container, the container's banner ViewGroup and the
                // worker's FrameLayout are all needed to place the banner; if any is missing the
                // page is still told status 1 but nothing is shown.
                AdWorker adWorker = mAdWorkersForNative.get(adKey);
                if (adWorker != null) {
                    AdWorkerParams adWorkerParams = adWorker.getParams();
                    IBaseWebViewContainer container = getContainer();

                    if (container != null) {
                        ViewGroup bannerContainer = container.getBannerContainer();
                        if (bannerContainer != null) {
                            if (adWorkerParams != null) {
                                ViewGroup viewGroup = adWorkerParams.getBannerContainer();
                                if (viewGroup != null) {

                                    // Added only when not yet attached, so reloading the same key
                                    // reuses the frame already in the container.
                                    if (viewGroup.getParent() == null) {
                                        //添加到控件中，设置宽度
                                        bannerContainer.addView(viewGroup, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                    // Old ad views are removed before showing, so a reload does
                                    // not stack two banners in one frame.
                                    viewGroup.removeAllViews();
                                    ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
                                    // Example: width 640 px stays 640; width 0 becomes
                                    // MATCH_PARENT, after addView has first used 0.
                                    lp.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                                    viewGroup.setLayoutParams(lp);

                                    Activity currentActivity = getActivity();
                                    // Same Activity choice as showAd: the container's first, else
                                    // mContext cast.
                                    adWorker.show(currentActivity != null ? currentActivity : (Activity) mContext);

                                    //放到屏幕右侧动画
                                    viewGroup.setVisibility(View.INVISIBLE);
                                    // A zero-length animation parks the frame one screen width
                                    // plus 100 px to the right while hidden, so it can lay out off
                                    // screen until showAdView moves it to the page's position.
                                    viewGroup.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();

                                    //布局完成后回调
                                    viewGroup.post(new LayoutSizeRunnable(this, result,width,viewGroup,adKey,webView));
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onAdFailed(String msg) {
                // Ignored after destroy(); otherwise status 2 goes out through the script URL
                // only.
                if (isDestory) {
                    return;
                }
                try {
                    result.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }
            }


            @Override
            public void onAdShowed() {
                // Status 4; no isDestory check here, but a cleared WebView reference stops the
                // push.
                try {
                    result.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }
            }

            @Override
            public void onAdClicked() {
                // Status 3, pushed through the script URL.
                try {
                    result.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }
            }

            @Override
            public void onAdClosed() {

                // Status 6; the frame is left in the container as it is.
                try {
                    result.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }
            }

            @Override
            public void onAdShowFailed() {

                // Status 5, pushed through the script URL.
                try {
                    result.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String callbackFunc = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(callbackFunc);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.loadUrl2(webView,callbackFunc);

                }
            }
        });

        adWorker.load();

        return;
    }


    /**
     * 展示广告
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void showAdView(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Coordinates are read with optInt, so fractional dp values are truncated before the px
        // conversion.
        int x = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));//该location为左上角位置
        int y = PxUtils.dip2px(jsonObject.optInt(StringDecoder.decode("")));
        String adKey = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adKey);
        // As in showAd, a worker exists only after loadAdView has put a flag for its key, so the
        // Boolean read has an entry.
        if (adWorker != null && mAdLoadedForNative.get(adKey)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams adWorkerParams = adWorker.getParams();
                    if (adWorkerParams != null) {
                        ViewGroup viewGroup = adWorkerParams.getBannerContainer();
                        if (viewGroup != null) {
                            // Moves the frame from its parked off-screen spot to x, y at once,
                            // then makes it visible.
                            viewGroup.animate().setDuration(0).x(x).y(y).start();
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }
            },false);
        }
    }

    @JavascriptInterface
    public void updateTipStatus(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    // The tip status is an int field, 0 when missing.
                    container.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
                }
            }
        }, false);

    }

    @JavascriptInterface
    public void launchAppSetting(final JSONObject jsonObject) {
        if (getActivity() != null) {
            // Opens this app's system details page through blankj's AppUtils; the Activity is only
            // checked for presence, not passed.
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
        return;
    }

    @JavascriptInterface
    public void isNotificationEnabled(final JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        JSONObject callback = new JSONObject();
        // 1 or 0 under one decoded key, from NotificationHelper for this context.
        int status = NotificationHelper.isEnabled(mContext) ? 1 : 0;
        callback.put(StringDecoder.decode(""), status);
        handler.complete(callback.toString());

        return;
    }

    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // The settings intent is chosen by device model and API level: a model match or API 21 and
        // below use an action with a package URI; API 26 and up, and 22 to 25, put the package
        // name and uid as extras. NEW_TASK is needed because the start goes through a Context that
        // need not be an Activity. After destroy() the null context throws.
        Context context = this.mContext;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (StringDecoder.decode("").equals(Build.MODEL)) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(""));
                intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            }
        }
        context.startActivity(intent);

        return;
    }


    @JavascriptInterface
    public void launchApp(final JSONObject jsonObject, CompletionHandler handler) {
        // Always completes: 0 for a null argument or an empty package, otherwise 1 or 0 from
        // AppUtils.launchApp.
        JSONObject callback = new JSONObject();
        if (jsonObject == null) {
            try {
                callback.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(callback.toString());
            return;
        }
        String pkg = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkg)) {

            try {
                callback.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            handler.complete(callback.toString());


        } else {

            boolean isSuccess = AppUtils.launchApp(mContext, pkg);

            try {
                callback.put(StringDecoder.decode(""), isSuccess ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            handler.complete(callback.toString());
        }

        return;
    }

    @JavascriptInterface
    public void checkMethod(final JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Asks the DWebView whether the page has a JavaScript method by that name; a plain WebView
        // or a collected one gives 0.
        String func = jsonObject.optString(StringDecoder.decode(""));
        Boolean isExists = false;
        WebView webView = getWebView();
        if (webView != null) {
            if (webView instanceof DWebView) {
                DWebView dWebView = (DWebView) webView;
                Boolean result = dWebView.checkMethod(func);
                isExists = result;
            }
        }
        JSONObject callback = new JSONObject();
        try {
            callback.put(StringDecoder.decode(""), isExists ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(callback.toString());
        return;
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject jsonObject) {
        return;
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                getContainer();
            }
        }, false);

    }

    @JavascriptInterface
    public void decryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Replies only when the field is present; an empty value is echoed unchanged, any other is
        // passed through EncodeUtils.decryptPayload. Without the field no reply is sent.
        if (completionHandler == null || jsonObject == null) {
            return;
        }
        if (jsonObject.has(StringDecoder.decode(""))) {

            String mText = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(mText)) {
                mText = EncodeUtils.decryptPayload(mText);
            }

            completionHandler.complete(mText);

        }
    }

    @JavascriptInterface
    public void encryptAes(JSONObject jsonObject, CompletionHandler completionHandler) throws Exception {
        // Same shape as decryptAes, using EncodeUtils.encryptSecure; no reply when the field is
        // absent.
        if (completionHandler == null || jsonObject == null) {
            return;
        }
        if (jsonObject.has(StringDecoder.decode(""))) {

            String mText = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(mText)) {

                mText = EncodeUtils.encryptSecure(mText);

            }
            completionHandler.complete(mText);

        }
    }

    /**
     * 上报活动展示
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        // Reports entrance and source to StatisticsManager; skipped after destroy() because the
        // context is gone.
        if (mContext == null) {
            return;
        }
        String activity_entrance = jsonObject.optString(StringDecoder.decode(""));
        String activity_source = jsonObject.optString(StringDecoder.decode(""));
        StatisticsManager.getInstance(mContext).reportAndTrackActivity(activity_entrance,activity_source);
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {
        // Shows a short toast only when SdkBootstrap says so; the handler is never completed.
        if (SdkBootstrap.shouldShowWheelToast()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }


    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {
        return;
    }

    /**
     * 写入场景SDK启动来源标识
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // A missing field passes an empty string as the start source.
        SdkBootstrap.setStartFrom(jsonObject.optString(StringDecoder.decode("")));

    }

    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
        // Two string fields are forwarded; missing fields become empty strings.
        SdkBootstrap.sendMessage(jsonObject.optString(StringDecoder.decode("")),
                jsonObject.optString(StringDecoder.decode("")));
    }

    /**
     * 支付
     *
     * @param jsonObject
     * @param completionHandler
     */
    @JavascriptInterface
    public void pay(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {

        // A null context or argument replies with code 0 and a decoded message. Otherwise only a
        // pay method equal to one decoded value is handled, by WeChatPayTask on the UI thread with
        // the handler; any other method gets no reply.
        if (mContext == null || jsonObject == null) {

            JSONObject errorResult = new JSONObject();
            try {
                errorResult.put(StringDecoder.decode(""), 0);
                errorResult.put(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(errorResult.toString());
            return;
        }


        String payMethod = jsonObject.optString(StringDecoder.decode(""));
        final String finalPayMethod = payMethod;
        if (finalPayMethod.equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThread(new WeChatPayTask(this,jsonObject,completionHandler),false);
        }
        return;
    }


    @JavascriptInterface
    public void copyToClipboard(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Empty text is ignored; the write happens on the UI thread and is skipped once mContext
        // has been cleared.
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                // Uses the same service name as getClipboardText and the text-only setText call.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode("UlhRQFJcVkRT"));
                clipboard.setText(text);
            }
        },false);
        return;
    }


    @JavascriptInterface
    public void pullToRefresh(final JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Container actions in this group run on the UI thread and do nothing when the
                // container has been collected.
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void reload(final JSONObject jsonObject) throws JSONException {
        // Posted with the one-argument runInUIThread, unlike the other container calls that pass
        // false.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }
        // A missing or non-boolean field gives false.
        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }

            }
        }, false);
    }

    /**
     * 显示加载页
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                // Ignores its argument and only forwards to the container.
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingPage(final JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }

            }
        }, false);

    }

    @JavascriptInterface
    public void showRewardView(JSONObject jsonObject) throws Exception {
        AdModuleExcitationBean excitationBean = null;
        if (jsonObject != null) {
            excitationBean = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        }
        // Same parsing as showExitRewardView; RewardViewRunnable gets this bridge and the bean,
        // possibly null.
        ThreadUtils.runInUIThread(new RewardViewRunnable(this,excitationBean));
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    /**
     * 关闭webview容器
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // Unlike most container calls here, not posted to the UI thread.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }

    }


    private void startDownloadFile(final String url, final String appName) {
        // The download starts first in either case; only how the toast is shown depends on the
        // current thread.
        AdToastHost.getInstance(mContext).startDownload(url, appName, null, false);
        // 确保提示在UI线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param filename
     */
    @JavascriptInterface
    public void downloadFile(final String url, final String filename) {
        // Needs the context and a non-blank file name; the URL is passed on unchecked.
        if (mContext == null) {
            return;
        }
        if (filename == null || TextUtils.isEmpty(filename.trim())) {
            //文件名为空
            return;
        }
        // If the decoded permission is already granted the download starts at once. Otherwise
        // PermissionUtils asks for it, answers the rationale by continuing the request, shows its
        // helper Activity full screen, and starts the download only on grant; a denial ends
        // silently.
        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, filename);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {

                        @Override
                        public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions) {
                            startDownloadFile(url, filename);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            return;
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();
        }

    }

    @JavascriptInterface
    public void downloadFile(JSONObject jsonObject) {
        if (jsonObject == null) return;
    }


    /**
     * 是否允许下拉刷新
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }

            }
        }, false);
    }

    /**
     * 是否启用 onResume/onPause 回调
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        final boolean enable = jsonObject.optBoolean(StringDecoder.decode(""), false);

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }

            }
        }, false);
    }


    @JavascriptInterface
    public void checkPermission(final JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // No reply for a null argument or an empty permission name; otherwise the name and 1 or 0
        // go back.
        if (jsonObject == null) {
            return;
        }
        String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        boolean isGranted = PermissionUtils.isGranted(permission);
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        result.put(StringDecoder.decode(""), isGranted ? 1 : 0);
        handler.complete(result.toString());
        return;
    }

    @JavascriptInterface
    public void requestPermission(final JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Already granted replies 1 at once. Otherwise PermissionUtils asks and the reply is 1 on
        // grant, or -1 with a decoded message on denial; a null argument or empty name gets no
        // reply.
        if (jsonObject == null) {
            return;
        }
        String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        boolean isGranted = PermissionUtils.isGranted(permission);

        if (!isGranted) {

            PermissionUtils.permission(permission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {
                    try {
                        result.put(StringDecoder.decode(""), -1);
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        handler.complete(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).request();

        } else {
            result.put(StringDecoder.decode(""), 1);
            handler.complete(result.toString());

        }
        return;
    }

    @JavascriptInterface
    public void showLoadingDialog(final JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }

            }
        }, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(final JSONObject jsonObject) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }

            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void onRefreshComplete(final JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void toast(final JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // Empty text is ignored; the context is read again on the UI thread, so a toast posted
        // before destroy() does not use a cleared context.
        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        JSONObject object = new JSONObject();
        // An empty body gives an empty signature; otherwise SdkBootstrap.signRequest signs the
        // body text, and the result goes back under one decoded key.
        String originBody = jsonObject.optString(StringDecoder.decode(""));
        String signString = "";
        if (!TextUtils.isEmpty(originBody)) {
            signString = SdkBootstrap.signRequest(originBody);

        }
        object.put(StringDecoder.decode(""), signString);
        handler.complete(object.toString());


    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject jsonObject) throws JSONException {
        // SetActionButtonsTask gets this bridge and the page JSON on the UI thread.
        ThreadUtils.runInUIThread(new SetActionButtonsTask(this,jsonObject),false);
    }

    /**
     * 启动帐号绑定 微信／支付宝
     *
     * @param jsonObject
     * @param callback
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, final CompletionHandler callback) throws Exception {
        // Parameter errors reply with a serialised WxLoginResult, code -1 and a decoded message,
        // before either binding kind is tried.
        if (mContext == null || jsonObject == null) {
            WxLoginResult requestParamErrorResult = new WxLoginResult();
            requestParamErrorResult.setResultCode(-1);
            requestParamErrorResult.setErrMsg(StringDecoder.decode(""));
            String requestParamError = com.alibaba.fastjson.JSON.toJSONString(requestParamErrorResult);
            callback.complete(requestParamError);

            return;
        }

        // member is compared with two decoded values; anything else returns without a reply. It is
        // never null, because optString returns an empty string for a missing key.
        String member = jsonObject.optString(StringDecoder.decode(""));
        if (member.equals(StringDecoder.decode(""))) {
            // When the required app is missing, replies with a decoded message and status 0
            // without starting authorization.
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String wxLoginResult = result.toString();
                callback.complete(wxLoginResult);
                return;
            }
            // 微信登录授权获取登录凭证
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    JSONObject result;
                    result = new JSONObject();

                    // The reply is 1 on success, or 0 with the error message from the result.
                    if (!wxLoginResult.isSuccess()) {
                        try {
                            result.put(StringDecoder.decode(""), 0);
                            result.put(StringDecoder.decode(""), wxLoginResult.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            result.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    String wxLoginResult1 = result.toString();
                    callback.complete(wxLoginResult1);
                }

                @Override
                public void loginCallback(WxUserLoginResult loginResult) {
                    //不需要响应
                }
            });
        } else if (member.equals(StringDecoder.decode(""))) {
            // Guarded by AppUtils.isInstallAlipay; when it is false the reply is a decoded message
            // and status 0.
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject result = new JSONObject();
                try {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String aliLoginResult = result.toString();
                callback.complete(aliLoginResult);
                return;
            }
            // 支付宝登录授权
            ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
                @Override
                public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(""), 1);
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String aliLoginResult1 = result.toString();
                    callback.complete(aliLoginResult1);
                }

                @Override
                public void onLoginFailure(String failureTxt) {
                }
            });
        }
    }

    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, final CompletionHandler callback) throws Exception {
        // Triggers SdkBootstrap.requestWxBind when the context is present, but replies at once
        // with a fixed failure, success false and code -1, whatever the bind does later;
        // tryBindWxSilent below does the same.
        if (mContext != null) {
            SdkBootstrap.requestWxBind();
        }
        WxBindResult wxLoginCallBackResult = new WxBindResult();
        wxLoginCallBackResult.setSuccess(false);
        wxLoginCallBackResult.setCode(-1);
        wxLoginCallBackResult.setMsg(StringDecoder.decode(""));
        if (callback != null) {
            callback.complete(JSON.toJSONString(wxLoginCallBackResult));
        }
    }

    /**
     * 尝试静默绑定微信
     *
     * @param jsonObject
     * @param callback
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject jsonObject, final CompletionHandler callback) throws Exception {
        if (mContext != null) {
            SdkBootstrap.requestWxBind();
        }
        WxBindResult wxLoginCallBackResult = new WxBindResult();
        wxLoginCallBackResult.setSuccess(false);
        wxLoginCallBackResult.setCode(-1);
        wxLoginCallBackResult.setMsg(StringDecoder.decode(""));
        if (callback != null) {
            callback.complete(JSON.toJSONString(wxLoginCallBackResult));
        }
    }

    /** Listener of an ad shown in a page's layout; keeps the interface it works for. */
    static class AdViewListener extends AdListenerAdapter {
        /**
         * The anonymous subclass in loadAdView is built with this bridge and passes itself to
         * LayoutSizeRunnable.
         */
        final SceneSdkBaseWebInterface webInterface;

        AdViewListener(SceneSdkBaseWebInterface webInterface) {
            this.webInterface = webInterface;
        }
    }

    /** Opens the scene page that a page asked for, once the host's launch-page check lets it. */
    static class LaunchSceneRunnable implements Runnable {
        /**
         * Held so run() reads the bridge's mContext when it runs; after destroy() that value is
         * null.
         */
        final SceneSdkBaseWebInterface webInterface;
        final JSONObject jsonObject;

        LaunchSceneRunnable(SceneSdkBaseWebInterface webInterface, JSONObject jsonObject) {
            this.webInterface = webInterface;
            this.jsonObject = jsonObject;
        }

        @Override
        public void run() {
            // Same call as the direct path in launchSceneSdkPage, deferred until LaunchPageHelper
            // runs this runnable.
            SdkBootstrap.openPrivacyPage(webInterface.mContext, jsonObject.toString());
        }
    }
}
