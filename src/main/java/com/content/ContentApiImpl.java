package com.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.ICsjNovelModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.module.api.InfoApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanActivity;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 内容 SDK 初始化后的接口：各类内容交给内容位配置所指的平台模块
 */
public final class ContentApiImpl implements ContentApi {

    @Override
    public void load(Activity activity, VideoParams videoParams) {
        Module.get(ICsjModule.class).loadVideo(activity, videoParams, null);
    }

    /**
     * 先取内容位的配置，再由配置的平台加载信息流
     */
    @Override
    public void load(Context context, InfoParams infoParams) {
        InfoListener listener = infoParams.getListener();
        new ContentNetworkController(context).getContentConfig(infoParams.getContentId())
                .success(config -> {
                    if (config == null) {
                        if (listener != null) {
                            listener.onLoadedError(null);
                        }
                        return;
                    }
                    InfoApi platform = ContentConfigPlatform.BAIDU.getPlatform().equals(config.platform)
                            ? Module.get(IBaiduModule.class) : Module.get(ICsjModule.class);
                    platform.loadInfo(context, infoParams, config);
                })
                .fail(error -> {
                    if (listener != null) {
                        listener.onLoadedError(error.getMessage());
                    }
                })
                .requestAfterLogin();
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams params) {
        load(activity, params);
    }

    @Override
    public void load(Activity activity, NovelParams novelParams) {
        Module.get(ICsjNovelModule.class).loadNovel(activity, novelParams, null);
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String from) {
        return new XiaomanApi(from);
    }

    @Override
    public SceneJuXiangWanApi launchJuXiangWan(String from) {
        return new SceneJuXiangWanApi.DefaultImpl();
    }

    /**
     * 小满场景：配置 id 为 from 的页面
     */
    private static final class XiaomanApi extends SceneXiaomanApi.DefaultImpl {
        private final String configId;

        XiaomanApi(String configId) {
            this.configId = configId;
        }

        @Override
        public void startActivity(Context context) {
            Intent intent = new Intent(context, SceneXiaomanActivity.class).putExtra(IntentExtra.CONFIG, configId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @NonNull
        @Override
        public XiaomanFragment getFragment() {
            return new SceneFragmentFactory(configId).getFragment();
        }
    }
}
