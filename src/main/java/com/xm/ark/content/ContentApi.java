/*
 * Public entry points of the content SDK: loading a video stream, an info feed or a novel center,
 * a deprecated info preload, and the scene launchers inherited from SceneApi. DefaultContentApi
 * implements them all as no-ops whose launchers return default scene objects; ContentSdk.api hands
 * it out whenever init has not set the real instance.
 */
package com.xm.ark.content;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

public interface ContentApi extends SceneApi {

    /**
     * 视频流
     */
    void load(Activity activity, VideoParams videoParams);

    /**
     * 信息流
     */
    void load(Context context, InfoParams infoParams);

    /**
     * 信息流-预拉取
     */
    @Deprecated
    void preloadInfo(Activity activity, InfoParams params);


    /**
     * 小说中心
     */
    void load(Activity activity, NovelParams novelParams);


    /**
     * Every load call does nothing, so calls made before initialization are dropped instead of
     * failing.
     */
    class DefaultContentApi implements ContentApi {

        @Override
        public void load(Activity activity, VideoParams videoParams) {

        }

        @Override
        public void load(Context context, InfoParams infoParams) {

        }

        @Override
        public void preloadInfo(Activity activity, InfoParams params) {

        }

        @Override
        public SceneXiaomanApi launchXiaoman(String from) {
            return new SceneXiaomanApi.DefaultImpl();
        }

        @Override
        public SceneJuXiangWanApi launchJuXiangWan(String from) {
            return new SceneJuXiangWanApi.DefaultImpl();
        }

        @Override
        public void load(Activity activity, NovelParams novelParams) {

        }
    }

}
