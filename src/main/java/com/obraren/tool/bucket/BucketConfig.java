package com.obraren.tool.bucket;

import java.util.List;

/**
 * The configuration that the app hands to the tool library at start (DeviceInfoProvider.init): ad
 * SDK keys, channels, share texts, the activities that count as the app's own.
 */
public final class BucketConfig {

    final String logReportKey;
    final boolean debug;
    final String oaidKey;
    final String csjAppId;
    final String csjAppKey;
    final String bytedanceAppId;
    final String bytedanceAppKey;
    final String ylhAppId;
    final String ylhAppKey;
    final int iconRes;
    final String shareTitle;
    final String shareContent;
    final String sdkChannel;
    final String clientId;
    final String clientSecret;
    final String getuiAppId;
    final List<Class<?>> backgroundActivities;
    final int apiVersion;
    final boolean internalChannel;
    final Class<?> launchActivity;
    final boolean useStatusPrefix;
    final String fusionChannel;

    private BucketConfig(Builder b) {
        logReportKey = b.logReportKey;
        debug = b.debug;
        oaidKey = b.oaidKey;
        csjAppId = b.csjAppId;
        csjAppKey = b.csjAppKey;
        bytedanceAppId = b.bytedanceAppId;
        bytedanceAppKey = b.bytedanceAppKey;
        ylhAppId = b.ylhAppId;
        ylhAppKey = b.ylhAppKey;
        iconRes = b.iconRes;
        shareTitle = b.shareTitle;
        shareContent = b.shareContent;
        sdkChannel = b.sdkChannel;
        clientId = b.clientId;
        clientSecret = b.clientSecret;
        getuiAppId = b.getuiAppId;
        backgroundActivities = b.backgroundActivities;
        apiVersion = b.apiVersion;
        internalChannel = b.internalChannel;
        launchActivity = b.launchActivity;
        useStatusPrefix = b.useStatusPrefix;
        fusionChannel = b.fusionChannel;
    }

    /** Debug logging and tools are on. */
    public boolean isDebug() {
        return debug;
    }

    public static final class Builder {
        private String logReportKey;
        private boolean debug;
        private String oaidKey;
        private String csjAppId;
        private String csjAppKey;
        private String bytedanceAppId;
        private String bytedanceAppKey;
        private String ylhAppId;
        private String ylhAppKey;
        private int iconRes;
        private String shareTitle;
        private String shareContent;
        private String sdkChannel;
        private String clientId;
        private String clientSecret;
        private String getuiAppId;
        private List<Class<?>> backgroundActivities;
        private int apiVersion;
        private boolean internalChannel;
        private Class<?> launchActivity;
        private boolean useStatusPrefix;
        private String fusionChannel;

        public Builder logReportKey(String logReportKey) {
            this.logReportKey = logReportKey;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder oaidKey(String oaidKey) {
            this.oaidKey = oaidKey;
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder csjAppKey(String csjAppKey) {
            this.csjAppKey = csjAppKey;
            return this;
        }

        public Builder bytedanceAppId(String bytedanceAppId) {
            this.bytedanceAppId = bytedanceAppId;
            return this;
        }

        public Builder bytedanceAppKey(String bytedanceAppKey) {
            this.bytedanceAppKey = bytedanceAppKey;
            return this;
        }

        public Builder ylhAppId(String ylhAppId) {
            this.ylhAppId = ylhAppId;
            return this;
        }

        public Builder ylhAppKey(String ylhAppKey) {
            this.ylhAppKey = ylhAppKey;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder shareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public Builder shareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public Builder sdkChannel(String sdkChannel) {
            this.sdkChannel = sdkChannel;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder getuiAppId(String getuiAppId) {
            this.getuiAppId = getuiAppId;
            return this;
        }

        public Builder backgroundActivities(List<Class<?>> backgroundActivities) {
            this.backgroundActivities = backgroundActivities;
            return this;
        }

        public Builder apiVersion(int apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public Builder internalChannel(boolean internalChannel) {
            this.internalChannel = internalChannel;
            return this;
        }

        public Builder launchActivity(Class<?> launchActivity) {
            this.launchActivity = launchActivity;
            return this;
        }

        public Builder useStatusPrefix(boolean useStatusPrefix) {
            this.useStatusPrefix = useStatusPrefix;
            return this;
        }

        public Builder fusionChannel(String fusionChannel) {
            this.fusionChannel = fusionChannel;
            return this;
        }

        public BucketConfig build() {
            return new BucketConfig(this);
        }
    }
}
