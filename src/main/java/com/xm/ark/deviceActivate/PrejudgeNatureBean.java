package com.xm.ark.deviceActivate;

/**
 * 设备激活前的归因预判结果（服务端返回的 JSON）
 */
public class PrejudgeNatureBean {

    public int code;

    public int status;

    public String activityChannel;

    public int attributionType;

    public boolean isAttributionSuccess;

    public boolean isNature;

    public boolean isNatureChannel;

    public boolean secondaryAttribution;

    public boolean tongDunTimeout;
}
