package com.xm.ark.content.base.info;

/**
 * 信息流条目的类型
 */
public enum InfoType {
}
