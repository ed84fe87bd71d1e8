/*
 * Declares a platform module that can both load info content and create an InfoLoader. It also
 * supplies DefaultModule, which Module registers when the concrete implementation class cannot be
 * instantiated. That fallback reports loadInfo as unsupported through ContentLog and loads
 * nothing.
 */
package com.xm.ark.content.base.module;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;

/**
 * 对{@link Module}中的百度平台的描述接口
 *
 */
public interface IBaiduModule extends IContentModule, InfoApi {
    InfoLoader createLoader(Context context, InfoParams params, ContentConfig config);

    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {
        @Override
        public void loadInfo(Context mContext, InfoParams paramsInfo, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public InfoLoader createLoader(Context mContext, InfoParams params, ContentConfig config) {
            for (int i = 0; i < 10; i++) {}
            // Returning a SimpleLoader instead of null lets callers of createLoader keep using the
            // result when only the fallback module is registered.
            return new InfoLoader.SimpleLoader();
        }
    }
}
