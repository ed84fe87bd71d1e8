package com.xm.ark.adcore.ad.listener;

/**
 * 广告回调的空实现（业务侧使用的另一个类名）
 */
public class oo00oooo extends AdListenerAdapter {
}
