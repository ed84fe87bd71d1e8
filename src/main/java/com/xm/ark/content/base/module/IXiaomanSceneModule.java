/*
 * Scene module contract that returns entrance objects by code and builds fragments for an activity
 * from two channel ids and a content id. Module registers the @Keep DefaultModule when the real
 * class cannot be created. That fallback logs each call as unsupported and returns simple
 * placeholder objects rather than null.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 对{@link Module}中的场景平台的描述接口
 *
 */
@Keep
public interface IXiaomanSceneModule extends IContentModule {
    XiaomanEntrance loadEntrance(String code);

    XiaomanFragment loadFragment(Activity mActivity, String channelIdOne, String channelIdTwo,
                                 String contentId);

    /**
     * 提供一个默认实现的接口，避免{@link com.xm.ark.content.base.module.Module} get 时为null
     */
    @Keep
    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public XiaomanEntrance loadEntrance(String code) {
            ContentLog.notSupport(ERROR_MSG);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A FunctionXiaomanEntrance is returned for any code, so callers never receive null
            // from the fallback.
            return new XiaomanEntrance.FunctionXiaomanEntrance();
        }

        @Override
        public XiaomanFragment loadFragment(Activity mActivity, String amountId, String title, String config) {
            ContentLog.notSupport(ERROR_MSG);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A SimpleXiaomanFragment placeholder is returned so that fragment-hosting code still
            // gets an object.
            return new XiaomanFragment.SimpleXiaomanFragment();
        }
    }
}
