/*
 * Hosts one content page: reads a title, position id and session id from the launching intent,
 * fetches that position's content configuration over the network, and swaps in a fragment chosen
 * by the configuration's type and platform. The fetch callbacks toggle the loading and error
 * views, and afterwards the hosted fragment can drive them through changeLoading and changeError.
 * The error view's refresh button reaches retry, which reruns the same fetch. On finish, an intent
 * flag can bring another task of this app to the front or relaunch the app.
 */
package com.xm.ark.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.widget.CommonActionBar;

import java.util.List;

public class ContentActivity extends BaseActivity implements IPluginViewState {

    private CommonActionBar actionBar;
    private View loadingView;
    private CommonErrorView errorView;

    private String title;
    private String posId;
    private String sessionId;

    /**
     * Read only in onCreate, so onNewIntent never changes it; finish clears it so the relaunch
     * happens at most once.
     */
    private boolean launchHomeOnFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        readIntent(intent);
        if (intent != null) {
            // An absent extra leaves the flag false.
            launchHomeOnFinish = intent.getBooleanExtra(StringDecoder.decode(""), false);
        }
        setContentView(R.layout.content_sdk_activity_content);
        actionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        loadingView = findViewById(R.id.content_sdk_content_layout_loading);
        errorView = findViewById(R.id.content_sdk_content_layout_error);
        // Both listeners hold this activity, so back finishes it and refresh reruns loadContent.
        actionBar.setBackButtonOnClickListener(new BackClickListener(this));
        errorView.setRefrshBtClickListner(new RefreshClickListener(this));
        // With an empty posId no request is made and the views are left as inflated.
        updateUi();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // All three fields are overwritten; an extra missing from the new intent becomes null, so
        // the previous title stays on the action bar (updateUi skips empty titles) and no reload
        // happens.
        readIntent(intent);
        updateUi();
    }

    /**
     * A null intent keeps the previous values.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        title = intent.getStringExtra(StringDecoder.decode(""));
        posId = intent.getStringExtra(StringDecoder.decode(""));
        sessionId = intent.getStringExtra(StringDecoder.decode(""));
    }

    private void updateUi() {
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }
        if (!TextUtils.isEmpty(posId)) {
            loadContent();
        }
    }

    private void loadContent() {
        // The error view is hidden first so a retry from the error state shows only the spinner.
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingView);
        // A fresh controller per load; the session id is set before the request is built.
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(sessionId);
        controller.getContentConfig(posId).success(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
                // A null config is treated like a network failure and shows the error view.
                if (config == null) {
                    ViewUtils.hide(loadingView);
                    ViewUtils.show(errorView);
                    return;
                }
                // The activity's session id is copied onto the config, which the info fragment
                // then receives in its arguments.
                config.setSessionId(sessionId);
                showContentFragment(config);
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ViewUtils.hide(loadingView);
                ViewUtils.show(errorView);
                ContentLog.e(e);
            }
        }).requestAfterLogin();
    }

    /**
     * Dispatches on config.type, then config.platform: an info config on the matching platform
     * builds the info fragment directly, a hot-search config on the matching platform asks the
     * module loader for one, and any other combination is only logged, leaving the loading view
     * visible.
     */
    private void showContentFragment(ContentConfig config) {
        if (config == null) {
            ViewUtils.hide(loadingView);
            ViewUtils.show(errorView);
            return;
        }
        final String type = config.type;
        final String platform = config.platform;
        final String platformPosId = config.contentPosId;

        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                BaiduInfoFragment fragment = new BaiduInfoFragment();
                fragment.setInfoParams(InfoParams.newBuilder(platformPosId).build());
                Bundle bundle = new Bundle();
                // The config travels serialized in the fragment arguments, so ContentConfig must
                // stay Serializable.
                bundle.putSerializable(StringDecoder.decode(""), config);
                fragment.setArguments(bundle);
                // From here the fragment reports its loading and error state back through
                // changeLoading and changeError.
                fragment.setLoading(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even when the response
                // arrives after state was saved, at the cost of possibly losing the transaction on
                // restore.
                transaction.commitAllowingStateLoss();
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }

        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoParams params = InfoParams.newBuilder(platformPosId).build();
                IBaiduModule baiduModule = Module.get(IBaiduModule.class);
                Fragment fragment = baiduModule.createLoader(this, params, config).loadFragment(String.valueOf(1090));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // Only fragments able to report view state take over the spinner; otherwise it is
                // hidden right away, since nothing else would hide it.
                if (fragment instanceof IPluginWithViewState) {
                    ((IPluginWithViewState) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(loadingView);
                }
            } else {
                ContentLog.e(StringDecoder.decode("") + type);
            }

        } else {
            // An unknown type is only logged; the loading view stays on screen.
            ContentLog.e(StringDecoder.decode("") + type);
        }
    }

    /**
     * 加载失败，重试
     */
    public static void retry(ContentActivity contentActivity) {
        // Reruns the whole fetch with the current posId and session id.
        contentActivity.loadContent();
    }

    /**
     * Each handler first hides the other view, so at most one of loading and error is shown.
     */
    @Override
    public void changeLoading(int visibility) {
        ViewUtils.hide(errorView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
    }

    @Override
    public void changeError(int visibility) {
        ViewUtils.hide(loadingView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
    }

    @Override
    public void finish() {
        // super.finish() runs before the relaunch logic, so the activity is finishing whichever
        // branch follows.
        super.finish();
        if (launchHomeOnFinish) {
            // Cleared before acting so a repeated finish call cannot trigger a second relaunch.
            launchHomeOnFinish = false;
            ContentLog.developD(StringDecoder.decode(""));
            ComponentName oldActivityName = moveTaskToFront(this, ContentActivity.class.getName());
            // No other task of this app was found or the move was refused, so the app is launched
            // by its package name instead.
            if (oldActivityName == null) {
                AppUtils.launchApp(this, getPackageName());
            }
        }
    }

    /**
     * Scans up to 200 running tasks in the order returned and picks the first whose base activity
     * belongs to this package but is not the class named by paramString; a task based on this
     * activity is skipped. Returns that component after moving its task forward, or null when
     * nothing matches or the move throws SecurityException.
     */
    public static ComponentName moveTaskToFront(Context paramContext, String paramString) {
        ActivityManager am = (ActivityManager) paramContext.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo localRunningTaskInfo : taskList) {
            ComponentName realActivity = localRunningTaskInfo.baseActivity;
            if (realActivity.getPackageName().equals(paramContext.getPackageName())
                    && !realActivity.getClassName().equals(paramString)) {
                try {
                    am.moveTaskToFront(localRunningTaskInfo.id, 0);
                    am.moveTaskToFront(localRunningTaskInfo.id, 0);
                    am.moveTaskToFront(localRunningTaskInfo.id, 0);
                    am.moveTaskToFront(localRunningTaskInfo.id, 0);
                } catch (SecurityException e) {
                    // Leaving the loop makes the method return null, so finish falls back to
                    // relaunching the app.
                    break;
                }
                return realActivity;
            }
        }
        return null;
    }
}
