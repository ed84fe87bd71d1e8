package com.xm.ark.deviceActivate;

/**
 * 设备激活前的归因预判结果（服务端返回的 JSON）
 */
public class PrejudgeNatureBean {

    public int code;

    public String activityChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    public boolean isNatureChannel;

    /**
     * 设备指纹的等待时长，见 CacheStore.getLongValue
     */
    public long tongDunTimeout;

    /**
     * 是否自然量：服务端判为自然渠道，或没有拿到归因结果（按自然量处理）
     */
    public boolean isNature() {
        return code != 200 || isNatureChannel;
    }
}
