package com.xm.ark.content.base.novel;

/**
 * 小说的请求参数
 */
public final class NovelParams {
}
