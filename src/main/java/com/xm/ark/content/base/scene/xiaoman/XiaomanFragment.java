/*
 * Defines a scene fragment as its host sees it: the host embeds getNativeFragment, offers back
 * presses, passes a function set and a loading state, and calls destroy when done.
 * SimpleXiaomanFragment is an empty implementation that shows a blank fragment and never
 * intercepts back.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;

/**
 * Xiaoman 场景 Fragment 接口<p/>
 */

public interface XiaomanFragment extends IPluginWithViewState {

    /**
     * 返回原生 Fragment 类
     *
     * @return Fragment
     */
    Fragment getNativeFragment();

    /**
     * 当前窗口点击返回按钮
     *
     * @return 是否拦截
     */
    boolean backPressed();

    /**
     * 移除、关闭
     */
    void destroy();

    /**
     * 设置外部额外函数集
     *
     * @param f 函数集
     */
    void setExtraFunction(XiaomanExtra f);

    /**
     * XiaomanFragment 的简单空实现
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public void setLoading(IPluginViewState state) {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public Fragment getNativeFragment() {
            // A new blank Fragment is made on every call, so repeated calls return different
            // instances.
            Fragment fragment = new Fragment();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return fragment;
        }

        @Override
        public boolean backPressed() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returning false lets the host run its default back handling.
            return false;
        }

        @Override
        public void destroy() {
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void setExtraFunction(XiaomanExtra f) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }


}
