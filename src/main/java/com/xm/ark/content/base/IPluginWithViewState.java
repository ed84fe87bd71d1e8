package com.xm.ark.content.base;

/**
 * 把加载状态告诉宿主的内容页
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState state);
}
