package com.xm.ark.content.base.info;

/**
 * 信息流的字号
 */
public enum InfoTextSize {
    NORMAL
}
