package com.xm.ark.standard;

/**
 * 合规模式的状态，由宿主在拿到激活结果后设置
 */
public class StandardSdk {

    private static int state;

    public static void setState(int newState) {
        state = newState;
    }
}
