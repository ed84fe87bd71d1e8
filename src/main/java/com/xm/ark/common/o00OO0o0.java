package com.xm.ark.common;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报一次使用会话：本次时长（毫秒）与当天的会话次数
 */
public class o00OO0o0 implements Runnable {

    private final long sessionDuration;

    private final int dailyCount;

    public o00OO0o0(long sessionDuration, int dailyCount) {
        this.sessionDuration = sessionDuration;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), sessionDuration);
            properties.put(StringDecoder.decode(""), dailyCount);
        } catch (JSONException e) {
            return;
        }
        SdkBootstrap.trackSensorsEvent(StringDecoder.decode(""), properties);
    }
}
