package com.xm.ark.content.base;

/**
 * 内容的类型
 */
public enum ContentType {
}
