package com.xm.ark.content.base.model;

/**
 * 后台下发的一个内容平台的 key
 */
public class ContentPlatformKey {

    public String platform;

    public String platformType;

    public String appId;

    public String appKey;

    public String appPartner;

    public String appWebKey;

    public String appSecureKey;
}
