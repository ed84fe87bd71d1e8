package com.xm.ark.content.base.module;

/**
 * 对{@link Module}中的基础模块的描述接口
 */
public interface IContentBaseModule extends IContentModule {
}
