/*
 * Module contract for a platform that only loads video. Its DefaultModule, used by Module when no
 * concrete implementation can be instantiated, accepts loadVideo and logs it as unsupported
 * through ContentLog without starting any video.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 对{@link Module}中的快手平台的描述接口
 *
 */
public interface IKsModule extends IContentModule, VideoApi {
    final class DefaultModule extends BaseDefaultModule implements IKsModule {
        @Override
        public void loadVideo(Activity mActivity, VideoParams videoParams, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
