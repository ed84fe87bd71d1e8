package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 广告请求的会话 id 与随机编号
 */
public class SceneUtil {

    private static final Random RANDOM = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
