/*
 * Plugs the Baidu source into the content framework: it reports a fixed code and a name, sets up
 * the ad SDK through a ContentSourceInspector, and builds BaiduInfoLoader instances for info
 * feeds. nativeInit registers activity lifecycle callbacks on its first call and returns whether
 * the inspector allows the SDK. loadInfo gives its listener a loader and a channel list, but
 * returns without notifying anyone when checkInit() is false or the params carry no listener.
 */
package com.xm.ark.content.baidu;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.utils.ContentSourceInspector;
import com.xm.ark.content.base.utils.SourceCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduLifecycleCallbacks;
import unnamed.BaiduInfoLoader;

public final class BaiduModule extends BaseContentModule implements IBaiduModule {
  public static final String PLATFORM_NAME = StringDecoder.decode("");

  /**
   * True means the lifecycle callbacks are not yet registered; the first nativeInit sets it false,
   * so each module instance registers them once.
   */
  private boolean initialized = true;

  @Override
  public int getCode() {
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return 222;
  }

  @Override
  public String codeName() {
    String name = StringDecoder.decode("");
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }

    return name;
  }

  @Override
  public boolean nativeInit(Application application, ContentParams params) {

    // Lifecycle callbacks are registered only once
    if (initialized) {
      initialized = false;
      application.registerActivityLifecycleCallbacks(new BaiduLifecycleCallbacks());
    }

    // The inspector targets ad version code 21600 and a version name for the given platform.
    ContentSourceInspector inspector = SourceCompat.targetPlatform(StringDecoder.decode(""))
        .adTargetVersionCode(21600).adTargetVersionName(StringDecoder.decode(""));
    inspector.checkAndInitAd(application);
    boolean success = inspector.initEnable();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }

    return success;
  }


  @Override
  public void loadInfo(Context context, InfoParams params, ContentConfig config) {
    if (!checkInit()) {
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }

      return;
    }
    InfoListener listener = params.getListener();
    if (listener == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    List<String> channelIds = config.channelIds;
    // Fall back to the default channel when none is configured
    if (channelIds == null) {
      // Example: a config with null channelIds gives the listener the list ["1090"]; an empty list
      // is passed on as it is.
      channelIds = new ArrayList<>();
      channelIds.add(String.valueOf(1090));
    }
    listener.onLoaded(new BaiduInfoLoader(context, params, config), channelIds);

    for (int loop = 0; loop < 10; loop++) {
    }
  }

  @Override
  public InfoLoader createLoader(Context context, InfoParams infoParams,
                                 ContentConfig contentConfig) {
    BaiduInfoLoader loader = new BaiduInfoLoader(context, infoParams, contentConfig);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }

    return loader;
  }

}
