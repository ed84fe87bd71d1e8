package com.xm.ark.statistics.support;

/**
 * description ： 场景页面定义
 */
public interface ScenePage {

}
