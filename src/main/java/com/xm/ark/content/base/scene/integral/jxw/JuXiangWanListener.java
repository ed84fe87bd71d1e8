package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩的回调
 */
public interface JuXiangWanListener {
}
