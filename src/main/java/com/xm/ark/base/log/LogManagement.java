package com.xm.ark.base.log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 日志分类的开关：记下打开的分类名，其余分类视为关闭
 */
public class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private final Set<String> enabledLogs = new HashSet<>();

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public synchronized void initEnableLog(Collection<String> enabled) {
        enabledLogs.clear();
        if (enabled != null) {
            enabledLogs.addAll(enabled);
        }
    }

    public synchronized boolean isDisEnable(String value) {
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(value)) {
                return !enabledLogs.contains(config.name());
            }
        }
        return true;
    }
}
