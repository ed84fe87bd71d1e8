package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringHelper;

class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        StringBuilder stringBuilder = new StringBuilder();
        String prefix = StringDecoder.decode("");
        final String appendAndIncrement = StringHelper.
                appendAndIncrement(this.threadCounter, stringBuilder.append(prefix));
        Thread thread = new Thread(r, appendAndIncrement);
        long g = 1L << 26;
        if (g > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return thread;

    }
}
