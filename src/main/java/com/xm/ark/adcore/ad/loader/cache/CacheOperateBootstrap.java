/*
 * Interface initialization evaluates the implicitly static constant started, which calls start()
 * once and stores true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

/**
 * 接口初始化时执行一次字符串解码
 */
public interface CacheOperateBootstrap extends ICacheOperate {

    boolean started = start();

    static boolean start() {
        StringDecoder.decode("");
        return true;
    }
}
