package com.content;

import android.os.Bundle;

import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 按场景配置 id 给出场景页面：页面自己请求配置
 */
public final class SceneFragmentFactory {

    private final String configId;

    public SceneFragmentFactory(String configId) {
        this.configId = configId;
    }

    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle arguments = new Bundle();
        arguments.putString(IntentExtra.CONFIG, configId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
