package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满入口的回调
 */
public interface XiaomanEntranceListener {
}
