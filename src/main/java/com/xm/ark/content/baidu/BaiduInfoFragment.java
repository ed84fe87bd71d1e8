/*
 * Hosts a Baidu content plugin inside a FrameLayout that the fragment creates itself in
 * onCreateView. Loading starts once both that container and the InfoParams exist, whichever
 * arrives second, because onCreateView and setInfoParams each call loadContent. loadContent takes
 * the ContentConfig from the fragment arguments or, when none is there, requests it from the
 * server after login. showPlugin then builds the plugin once, adds its view, and makes this
 * fragment the plugin's view-state receiver. Loading and error states pass through the fragment to
 * the IPluginViewState given to setLoading, and lifecycle callbacks pause, resume and destroy the
 * plugin while forwarding analytics tracking hooks.
 */
package com.xm.ark.content.baidu;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import unnamed.BaiduLoaderParams;
import unnamed.BaiduContentPlugin;

public final class BaiduInfoFragment extends Fragment implements IPluginWithViewState, IPluginViewState, IBaiduExpand {
  /**
   * Created in onCreateView and returned as the fragment's view; loadContent and showPlugin
   * dereference it, so they may only run after onCreateView.
   */
  private ViewGroup container;
  /**
   * Kept by setInfoParams so that onCreateView can start loading when the params arrived before
   * the view.
   */
  private InfoParams infoParams;
  /**
   * Read from the arguments; when empty, showPlugin fills it from the config's channel id before
   * building the plugin.
   */
  private String channelId;
  /**
   * Receives the states forwarded by changeLoading and changeError; until setLoading is called it
   * is null and those calls do nothing.
   */
  private IPluginViewState loadingListener;
  /**
   * Last config handed to showPlugin, attached to the statistics request in requestData.
   */
  private ContentConfig contentConfig;
  /**
   * Built by the first showPlugin call and reused afterwards; it is null before that, so every
   * method that uses it checks for null first.
   */
  private BaiduContentPlugin contentPlugin;

  /**
   * Reads the config and channel id from the arguments, then either shows the plugin at once or
   * first fetches a config. The channel id from the arguments is kept even when the config must be
   * fetched.
   */
  private void loadContent(@NonNull final InfoParams params) {
    Bundle arguments = getArguments();
    ContentConfig config = null;
    if (arguments != null) {
      config = (ContentConfig) arguments
          .getSerializable(StringDecoder.decode(""));
      this.channelId = arguments.getString(StringDecoder.decode("UlxZXl5WWw=="));
    }
    // Without a config in the arguments, fetch it from the server first
    if (config == null) {
      // The request uses the container's context, so the container must already exist; its
      // callbacks run later, after the request completes.
      new ContentNetworkController(container.getContext())
          .getContentConfig(params.getContentId())
          .success(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig response) {
              // Goes through bindContent, which shows the plugin with the server's config.
              bindContent(BaiduInfoFragment.this, params, response);
              if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
              }
              if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
              }
            }
          })
          .fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              // Error view type 0 reaches the registered loadingListener if there is one; the
              // params' listener then gets the Volley message, which may be null.
              changeError(0);
              ContentListener listener = params.getListener();
              if (listener != null) {
                listener.onLoadedError(error.getMessage());
              }
              if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
              }
            }
          })
          .requestAfterLogin();
    } else {
      showPlugin(params, config);
    }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Records the config for requestData, then builds the plugin only on the first call, so later
   * calls reuse the plugin made from the first params, config and channel id.
   */
  private void showPlugin(InfoParams params, ContentConfig config) {
    contentConfig = config;
    if (contentPlugin == null) {
      if (TextUtils.isEmpty(channelId)) {
        // Example: no channel id in the arguments and a config whose channel id is 5 gives "5";
        // with a null config the channel id stays null.
        channelId = config == null ? null : String.valueOf(config.getChannelId());
      }
      contentPlugin = new BaiduContentPlugin(new BaiduLoaderParams(params, config, channelId));
    }
    View contentView = contentPlugin.createView(container.getContext());
    if (contentPlugin == null) {
      changeLoading(4);
    } else {
      // Registers the fragment with the plugin, so the plugin's loading and error reports flow
      // through changeLoading and changeError to loadingListener.
      contentPlugin.setLoading(this);
    }
    // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the plugin view fills the frame.
    container.addView(contentView, -1, -1);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }


  /**
   * Static entry used by the config request's success callback; it only delegates to showPlugin on
   * the given fragment.
   */
  public static void bindContent(BaiduInfoFragment fragment, InfoParams params,
                                 ContentConfig config) {
    fragment.showPlugin(params, config);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

  }


  /**
   * Can be called before or after the plugin exists, since showPlugin also registers the fragment
   * with the plugin when it builds it.
   */
  @Override
  public void setLoading(IPluginViewState state) {
    loadingListener = state;
    if (contentPlugin != null) {
      contentPlugin.setLoading(this);
    }

    for (int loop = 0; loop < 10; loop++) {
    }
  }


  @Override
  public void changeError(int errorViewType) {
    if (loadingListener != null) {
      loadingListener.changeError(errorViewType);
    }

    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

  }

  @Override
  public void changeLoading(int loadingViewType) {
    if (loadingListener != null) {
      loadingListener.changeLoading(loadingViewType);
    }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Null until showPlugin has built the plugin.
   */
  @Override
  public CpuAdView getContentView() {
    CpuAdView contentView = contentPlugin == null ? null : contentPlugin.getAdView();
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return contentView;
  }

  /**
   * Ignores the parent container and saved state and makes a new FrameLayout each time; loading
   * starts here only when setInfoParams already ran.
   */
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    this.container = new FrameLayout(inflater.getContext());
    if (infoParams != null) {
      loadContent(infoParams);
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return this.container;
  }

  /**
   * Starts loading only if onCreateView has already made the container; otherwise onCreateView
   * will do it.
   */
  public void setInfoParams(InfoParams params) {
    infoParams = params;
    if (container != null && infoParams != null) {
      loadContent(infoParams);
    }

    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    // The plugin is paused before the tracking call, which is given the plugin even when it is
    // still null.
    if (contentPlugin != null) {
      contentPlugin.pause();
    }
    FragmentTrackHelper.trackFragmentPause(contentPlugin);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    if (contentPlugin != null) {
      contentPlugin.resume();
    }
    FragmentTrackHelper.trackFragmentResume(contentPlugin);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

  }

  @Override
  public void requestData() {
    // Before showPlugin has run this does nothing; otherwise the plugin loads data and a
    // statistics request is sent with the current config.
    if (contentPlugin != null) {
      contentPlugin.loadData();
      ContentStatistics.newRequest(StringDecoder.decode("")).config(contentConfig).request23();
    }

    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

  }


  @Override
  public void onDestroy() {
    // The plugin is destroyed before the fragment's own teardown in super.onDestroy.
    if (contentPlugin != null) {
      contentPlugin.destroy();
    }
    super.onDestroy();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }

  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
}
