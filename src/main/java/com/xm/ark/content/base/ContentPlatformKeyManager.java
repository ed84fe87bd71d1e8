package com.xm.ark.content.base;

import com.xm.ark.content.base.model.ContentPlatformKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台下发的各内容平台的 key，按 平台 + 平台类型 保存；没有下发时用宿主配置的值
 */
public final class ContentPlatformKeyManager {

    private static final ContentPlatformKeyManager INSTANCE = new ContentPlatformKeyManager();

    private volatile Map<String, ContentPlatformKey> keys = Collections.emptyMap();

    private ContentPlatformKeyManager() {
    }

    public static ContentPlatformKeyManager getInstance() {
        return INSTANCE;
    }

    public void update(Map<String, ContentPlatformKey> newKeys) {
        keys = new HashMap<>(newKeys);
    }

    private ContentPlatformKey get(String platform, String type) {
        return keys.get(platform + type);
    }

    public String getAppId(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return key == null ? defaultValue : key.appId;
    }

    public String getAppKey(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return key == null ? defaultValue : key.appKey;
    }

    public String getAppPartner(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return key == null ? defaultValue : key.appPartner;
    }

    public String getAppSecureKey(String platform, String type, String defaultValue) {
        ContentPlatformKey key = get(platform, type);
        return key == null ? defaultValue : key.appSecureKey;
    }
}
