package com.xm.ark.content.base.scene.xiaoman;

/**
 * 宿主提供给小满场景的函数集
 */
public interface XiaomanExtra {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
