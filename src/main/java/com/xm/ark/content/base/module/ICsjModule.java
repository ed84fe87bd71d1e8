/*
 * Declares the module contract for a platform that offers info loading, video loading and an
 * appLogEnable switch. Module falls back to its DefaultModule when the real implementation class
 * cannot be created. In that fallback, both loaders only log an unsupported notice through
 * ContentLog and return without loading anything.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 对{@link Module}中的CSJ平台的描述接口
 *
 */
public interface ICsjModule extends IContentModule, InfoApi, VideoApi {
    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjModule {
        @Override
        public boolean appLogEnable() {
            for (int i = 0; i < 10; i++) {}
            // The fallback answers false, so any behaviour gated on this flag stays off while the
            // real module is absent.
            return false;
        }

        @Override
        public void loadInfo(Context mContext, InfoParams paramsInfo, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void loadVideo(Activity mActivity, VideoParams paramsVideo, ContentConfig config) {
            // Only the notice is logged; the activity and params are left untouched and no
            // callback is made.
            ContentLog.notSupport(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

}
