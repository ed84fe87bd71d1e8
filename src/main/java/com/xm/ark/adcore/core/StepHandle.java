package com.xm.ark.adcore.core;

/**
 * 宿主提供的当前值（如当前活动节点），由 SDK 在需要时读取
 */
public interface StepHandle<T> {

    T get();
}
