/*
 * Holds the content configuration for video or news as serializable public fields. getChannelId
 * reduces channelIds to one int, falling back to a default. The session id is created on first
 * read unless one was set before.
 */
package com.xm.ark.content.base.model;

import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.SessionIdUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：视频或者新闻相关配置
 */
public class ContentConfig implements Serializable {

    public String platform;

    public String type;

    public String audienceId;

    public String sourceId;

    public String adPosId;

    public String contentPosId;

    public String contentPosName;

    public String promoteId;
    public String stgId;
    public String prdId;

    // 配置里面接口自定义字段，变量名必须和后台一致
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    /**
     * Each of these five fields is filled from the JSON key named in its annotation, not from its
     * Java name, so only the annotation value has to match the backend.
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * 唯一属性
     */
    private String sessionId;


    public String style;

    /**
     * 可能需要多个渠道进行展示
     */
    public List<String> channelIds;


    /**
     * Looks only at the first entry of channelIds. A null or empty list, an empty first entry or
     * unparsable text all give DEFAULT_CHANNEL_BAIDU (1090). So ["abc","5"] yields 1090, not 5,
     * while ["12"] yields 12.
     */
    public int getChannelId() {
        if (channelIds == null || channelIds.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }

        String id = channelIds.get(0);
        if (TextUtils.isEmpty(id)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }

        int channelId;
        try {
            // Signed values such as "-3" parse and are returned unchanged; only a parse failure
            // falls back to the default.
            channelId = Integer.parseInt(id);
        } catch (Exception e) {
            channelId = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        for (int i = 0; i < 10; i++) {}
        return channelId;
    }

    /**
     * When the id is null or empty, the method makes one with SessionIdUtils and stores it, so
     * repeated calls return the same id until setSessionId replaces it.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SessionIdUtils.newSessionId();
        }
        String result = sessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Passing null or an empty string makes the next getSessionId call generate a fresh id.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
