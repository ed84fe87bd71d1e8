/*
 * Extends ICacheOperate with a constant that is set by calling init once, when the interface is
 * initialized.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface CacheInitializer extends ICacheOperate {
    boolean initialized = init();

    static boolean init() {
        StringDecoder.decode("");
        return true;
    }
}
