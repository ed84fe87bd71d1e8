package com.xm.ark.content.base;

/**
 * 内容加载失败的回调
 */
public interface ContentListener {

    void onLoadedError(String message);
}
