package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩要展示的模块
 */
public final class JuXiangWanLabel {
}
