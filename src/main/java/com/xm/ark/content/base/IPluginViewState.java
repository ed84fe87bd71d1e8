package com.xm.ark.content.base;

/**
 * 承载内容页的宿主：按内容的加载状态显示或隐藏加载中、出错的视图（参数为 View 的可见性）
 */
public interface IPluginViewState {

    void changeLoading(int visibility);

    void changeError(int visibility);
}
