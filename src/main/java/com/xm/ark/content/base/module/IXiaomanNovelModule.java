/*
 * Novel module contract whose single operation, loadNovel, is inherited from NovelApi. The nested
 * DefaultModule is the fallback that Module registers; it only reports the call as unsupported and
 * leaves the activity untouched.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 对{@link Module}中的小说平台的描述接口
 *
 */
public interface IXiaomanNovelModule extends IContentModule, NovelApi {
    final class DefaultModule extends BaseDefaultModule implements IXiaomanNovelModule{
        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            ContentLog.notSupport(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
