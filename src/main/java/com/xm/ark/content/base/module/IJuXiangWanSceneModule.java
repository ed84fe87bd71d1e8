/*
 * Scene module contract with a listener setter, a display label setter and startSdk, which takes
 * an Activity and a SceneConfig. The interface and its DefaultModule carry @Keep so shrinking
 * keeps them under their names. This matters because Module locates implementations and fallbacks
 * by class name through reflection.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;

/**
 * 对{@link Module}中的聚享玩平台的描述接口
 *
 */
@Keep
public interface IJuXiangWanSceneModule extends IContentModule {
    void setListener(JuXiangWanListener listener);

    void setShowModule(JuXiangWanLabel jxwLabel);

    void startSdk(Activity activity, SceneConfig sceneConfig);

    /**
     * 提供一个默认实现的接口，避免{@link com.xm.ark.content.base.module.Module} get 时为null
     */
    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {
        /**
         * One shared message is passed to every notSupport call below, so all three entry points
         * report the same text.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void setListener(JuXiangWanListener listener) {
            ContentLog.notSupport(ERROR_MSG);
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void setShowModule(JuXiangWanLabel jxwLabel) {
            ContentLog.notSupport(ERROR_MSG);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            // The fallback starts nothing; a listener set earlier is not stored and never receives
            // callbacks.
            ContentLog.notSupport(ERROR_MSG);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
