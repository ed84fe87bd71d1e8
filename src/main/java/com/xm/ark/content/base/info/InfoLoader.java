package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

/**
 * 信息流加载器：给出某个频道的信息流页面
 */
public interface InfoLoader {

    Fragment loadFragment(String channelId);

    /**
     * 平台不支持时的空实现
     */
    class SimpleLoader implements InfoLoader {

        @Override
        public Fragment loadFragment(String channelId) {
            return new Fragment();
        }
    }
}
