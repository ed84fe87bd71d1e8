/*
 * Module contract for novel loading, with its own appLogEnable flag separate from the info/video
 * module's. The nested DefaultModule is registered by Module when the real class cannot be
 * created.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 对{@link Module}中的CSJ平台小说的描述接口
 *
 */
public interface ICsjNovelModule extends IContentModule, NovelApi {
    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjNovelModule {
        @Override
        public boolean appLogEnable() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Reports false whenever the real novel module is missing.
            return false;
        }

        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            // Callers can invoke loadNovel on the fallback without a null check; it only logs that
            // the call is unsupported.
            ContentLog.notSupport(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
