/*
 * Hosts a module-provided scene as a child fragment and drives loading and error views while
 * obtaining its config. A config id in the arguments is fetched through SceneNetworkController,
 * while a SceneConfig passed in the arguments is used directly. Either way the config ends in
 * onResponse. If the fragment is not attached yet, the config is held in pendingConfig until
 * onAttach. Loading and error state, back presses, the function set and destroy are all forwarded
 * to the child scene. Until a parent view state is set, the child reports its loading and error
 * state into this fragment's own views.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.io.Serializable;

/**
 * Xiaoman 场景 Fragment<p/>
 */
public final class SceneXiaomanFragment extends BaseFragment implements Response.Listener,
        Response.ErrorListener, IPluginViewState, XiaomanFragment, XiaomanExtra {

    /**
     * 内部控制的 loading
     */
    private View loadingView;
    /**
     * 内部控制的 error
     */
    private CommonErrorView errorView;
    /**
     * 父级的 view 接口
     */
    private IPluginViewState parentViewState;
    /**
     * 接收到数据后，待加载的配置，fragment 尚未 attach 时暂存
     */
    private SceneConfig pendingConfig;
    /**
     * Xiaoman 模块加载的 fragment
     */
    private XiaomanFragment sceneFragment;
    /**
     * 网络请求
     */
    private SceneNetworkController networkController;
    /**
     * 外部设置的函数集
     */
    private XiaomanExtra extraFunction;

    /**
     * Used by the error view's retry button; it repeats requestConfig, so it goes through the same
     * empty-id check and loading flow.
     */
    public static void refresh(SceneXiaomanFragment fragment) {
        fragment.requestConfig();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int getLayoutId() {
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return layoutId;
    }

    private String configId;

    @Override
    public void initData() {
        // An id starts a network fetch, while a serialized config skips the network. Missing
        // arguments, or a serialized value that is not a SceneConfig, leave the fragment with no
        // content and no loading or error state.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (arguments.containsKey(StringDecoder.decode(""))) {
            configId = arguments.getString(StringDecoder.decode(""));
            requestConfig();
        } else if (arguments.containsKey(StringDecoder.decode(""))) {
            Serializable serializable = arguments.getSerializable(StringDecoder.decode(""));
            if (serializable instanceof SceneConfig) {
                onResponse((SceneConfig) serializable);
            }
        }
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);
        // Retry goes back through requestConfig, which switches to loading before fetching again.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SceneXiaomanFragment.refresh(SceneXiaomanFragment.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A config that arrived before attach is loaded now, when requireActivity in loadScene can
        // succeed. It is then cleared so it cannot load twice.
        if (pendingConfig != null) {
            loadScene(pendingConfig);
            pendingConfig = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void loadScene(SceneConfig config) {
        // The module builds the actual scene from the config's place, ad and ad insert ids; this
        // fragment only hosts it as a child.
        sceneFragment = Module.get(IXiaomanSceneModule.class)
                .loadFragment(requireActivity(), config.placeId, config.adId, config.adInsertId);
        if (extraFunction != null) {
            sceneFragment.setExtraFunction(extraFunction);
        }
        // Without a parent view state, the child reports through this fragment, so its own loading
        // and error views are used.
        sceneFragment.setLoading(parentViewState == null ? this : parentViewState);
        getChildFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content,
                sceneFragment.getNativeFragment()).commitAllowingStateLoss();
        // A statistics request carrying the config is sent each time a scene is loaded.
        ContentStatistics.newRequest(StringDecoder.decode("")).config(config).request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void requestConfig() {
        // A null or empty id cannot be fetched, so the error view is shown and no request is made.
        if (TextUtils.isEmpty(configId)) {
            ContentLog.notSupport(StringDecoder.decode(""));
            changeError(0);
            for (int i = 0; i < 10; i++) {}
            return;
        }
        changeLoading(0);
        // Created on the first request and reused by later retries.
        if (networkController == null) {
            networkController = new SceneNetworkController(requireContext());
        }
        // This fragment is both the success and the failure listener, so results arrive in
        // onResponse(Object) or onErrorResponse.
        networkController.getXiaomanConfig(configId)
                .success(this)
                .fail(this)
                .requestAfterLogin();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 收到配置；fragment 尚未 attach 时先暂存，attach 后再加载
     */
    public void onResponse(SceneConfig config) {
        // getHost is null before attach, so the config is stashed for onAttach instead of calling
        // loadScene, which needs the activity. A call made while a host exists clears any stashed
        // config, so an older config cannot load again later.
        if (getHost() == null) {
            pendingConfig = config;
            for (int i = 0; i < 10; i++) {}
            return;
        } else {
            pendingConfig = null;
        }
        loadScene(config);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void onResponse(Object o) {
        // The cast is unchecked, so the controller's success result must be a SceneConfig or a
        // ClassCastException is thrown.
        onResponse((SceneConfig) o);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error falls back to a fixed message.
        ToastUtils.showShort(error == null ? StringDecoder.decode("")
                : error.getMessage());
        changeError(0);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void changeError(int which) {
        // With a parent set, only the parent's views change. Otherwise which == 0 shows the error
        // view, any other value hides it, and loading is hidden either way, so changeError(0)
        // leaves only the error visible.
        if (parentViewState != null) {
            parentViewState.changeError(which);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            if (which == 0) {
                ViewUtils.show(errorView);
            } else {
                ViewUtils.hide(errorView);
            }
            ViewUtils.hide(loadingView);
            for (int i = 0; i < 10; i++) {}
        }
    }

    @Override
    public void changeLoading(int which) {
        if (parentViewState != null) {
            parentViewState.changeLoading(which);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Mirrors changeError: 0 shows loading, any other value hides it, and the error view
            // is always hidden, so changeLoading(1) leaves both hidden.
            if (which == 0) {
                ViewUtils.show(loadingView);
            } else {
                ViewUtils.hide(loadingView);
            }
            ViewUtils.hide(errorView);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    @Override
    public void setLoading(IPluginViewState parent) {
        // Stored so a scene loaded later receives it in loadScene, and forwarded to a scene
        // already loaded.
        parentViewState = parent;
        IPluginWithViewState current = sceneFragment;
        if (current != null) {
            current.setLoading(parent);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Fragment getNativeFragment() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    @Override
    public boolean backPressed() {
        // Without a loaded scene, back is never intercepted and the host handles it.
        boolean intercepted = sceneFragment != null && sceneFragment.backPressed();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return intercepted;
    }

    @Override
    public void destroy() {
        if (sceneFragment != null) {
            // Nulling the reference makes repeated calls no-ops, since onDestroy and the hosting
            // activity can both call destroy.
            sceneFragment.destroy();
            sceneFragment = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setExtraFunction(XiaomanExtra f) {
        // Kept so a scene loaded later receives it in loadScene; an already loaded scene gets it
        // right away.
        extraFunction = f;
        if (sceneFragment != null) {
            sceneFragment.setExtraFunction(f);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onReceivedTitle(String title) {
        // Both callbacks relay to the host's function set and do nothing when none was set.
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onFinishActivity() {
        if (extraFunction != null) {
            extraFunction.onFinishActivity();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
