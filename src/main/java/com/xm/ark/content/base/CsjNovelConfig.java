package com.xm.ark.content.base;

/**
 * 穿山甲小说的配置
 */
public final class CsjNovelConfig {
}
