package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 开始或停止定时检查缓存池的事件
 */
public class StartCheckEvent {

    private final boolean start;

    public StartCheckEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
