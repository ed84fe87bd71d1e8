package com.xm.ark.content.base.module.api;

/**
 * 场景：小满、聚享玩
 */
public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String from);

    SceneJuXiangWanApi launchJuXiangWan(String from);
}
