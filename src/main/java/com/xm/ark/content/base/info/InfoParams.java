package com.xm.ark.content.base.info;

/**
 * 信息流的请求参数
 */
public final class InfoParams {

    private String contentId;
    private int pageSize;
    private int requestTimeout;
    private String localCity;
    private String baiduSubChannelId;
    private boolean darkMode;
    private InfoTextSize textSize;
    private InfoListener listener;

    private InfoParams() {
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    /**
     * 内容位 id
     */
    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    public String getLocalCity() {
        return localCity;
    }

    public String getBaiduSubChannelId() {
        return baiduSubChannelId;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public static final class Builder {
        private final InfoParams params = new InfoParams();

        private Builder(String contentId) {
            params.contentId = contentId;
        }

        /**
         * 每次请求的条数
         */
        public Builder pageSize(int pageSize) {
            params.pageSize = pageSize;
            return this;
        }

        /**
         * 请求超时，毫秒
         */
        public Builder requestTimeout(int requestTimeout) {
            params.requestTimeout = requestTimeout;
            return this;
        }

        /**
         * 本地频道的城市
         */
        public Builder localCity(String localCity) {
            params.localCity = localCity;
            return this;
        }

        public Builder baiduSubChannelId(String baiduSubChannelId) {
            params.baiduSubChannelId = baiduSubChannelId;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            params.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            params.textSize = textSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            params.listener = listener;
            return this;
        }

        public InfoParams build() {
            return params;
        }
    }
}
