package com.xm.ark.support.functions.promote;

/**
 * 推广链接的结果：成功时 content 为链接
 */
public interface IPromoteCallback {

    void getLinkResult(boolean success, String content);
}
