package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满入口的一个素材
 */
public final class XiaomanEntranceMaterial {
}
