package com.xm.ark.sensorsdata;

/**
 * 神策事件的类型：普通事件，或设置用户属性
 */
enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    boolean isTrack() {
        return this == TRACK;
    }

    boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
