package com.xm.ark.adcore.logout;

/**
 * 宿主在打开注销提示页之前要做的事（SceneAdParams.Builder.setBeforeLogoutHint）
 */
public interface IBeforeLogoutHint {

    void run();
}
