package com.xm.ark.content.base.network.stat;

import com.xm.ark.adcore.core.AnalyticsReporter;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.model.constants.StatKey;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容 SDK 的统计事件
 */
public final class ContentStatistics {

    private final String event;
    private final JSONObject properties = new JSONObject();

    private ContentStatistics(String event) {
        this.event = event;
    }

    public static ContentStatistics newRequest(String event) {
        return new ContentStatistics(event);
    }

    public ContentStatistics put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        return this;
    }

    /**
     * 带上内容位配置的属性
     */
    public ContentStatistics config(ContentConfig config) {
        if (config != null) {
            put(StatKey.SESSION_ID, config.getSessionId());
            put(StatKey.INFO_POSITION_ID, config.contentPosId);
            put(StatKey.INFO_POSITION_NAME, config.contentPosName);
            put(StatKey.INFO_TYPE, config.type);
            put(StatKey.PLATFORM_NAME, config.platform);
            put(StatKey.STG_ID, config.stgId);
            put(StatKey.SOURCE_ID, config.sourceId);
        }
        return this;
    }

    /**
     * 场景配置的属性
     */
    public ContentStatistics config(SceneConfig config) {
        if (config != null) {
            put(StatKey.SCENE_ID, config.getSceneId());
            put(StatKey.PLACE_ID, config.getPlaceId());
            put(StatKey.AD_POSITION_ID, config.getAdId());
            put(StatKey.PLATFORM_NAME, config.getPlatformName());
        }
        return this;
    }

    /**
     * 上报到神策
     */
    public void request() {
        AnalyticsReporter.trackEvent(event, properties);
    }

    /**
     * 上报到 SDK 自己的统计
     */
    public void request23() {
        StatisticsManager.getInstance(AnalyticsReporter.getContext()).reportEvent(event, properties);
    }
}
