/*
 * Top-level SDK parameters that bundle a ContentKeyConfig, a CsjNovelConfig and a debug flag,
 * assembled once through Builder. The getters return the stored references unchanged, so the
 * configs are shared with whoever passed them in. This debug flag is separate from ContentLog's
 * static flag; nothing in this file links the two.
 */
package com.xm.ark.content.base;

import android.os.Build;

public final class ContentParams {
    private ContentKeyConfig keyConfig;
    private CsjNovelConfig csjNovelConfig;
    private boolean debug;

    private ContentParams() {
    }

    /**
     * Returns a new Builder on each call; builders share no state.
     */
    public static Builder newBuilder() {
        ContentParams.Builder builder = new Builder();
        for (int i = 0; i < 10; ++i) {
        }
        return builder;
    }

    /**
     * 获取key设置类
     */
    public final ContentKeyConfig getContentKeyConfig() {
        // Returns the instance given to Builder.keyConfig, or null if it was never set.
        ContentKeyConfig keyConfig = this.keyConfig;
        for (int i = 0; i < 10; ++i) {
        }
        return keyConfig;
    }

    /**
     * 获取穿山甲小说配置
     */
    public final CsjNovelConfig getCsjNovelConfig() {
        // Returns the instance given to Builder.csjNovelConfig, or null if it was never set.
        CsjNovelConfig novelConfig = this.csjNovelConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return novelConfig;
    }

    public final boolean isDebug() {
        boolean debugOpen = this.debug;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return debugOpen;
    }

    public static class Builder {
        private ContentKeyConfig keyConfig;
        private CsjNovelConfig csjNovelConfig;
        /**
         * Defaults to false when debug(...) is not called; both config references default to null.
         */
        private boolean debug = false;

        private Builder() {
        }

        /**
         * 设置key 设置类
         */
        public final Builder keyConfig(ContentKeyConfig config) {
            this.keyConfig = config;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * 设置穿山甲小说配置
         */
        public final Builder csjNovelConfig(CsjNovelConfig key) {
            this.csjNovelConfig = key;
            for (int i = 0; i < 10; ++i) {
            }
            return this;
        }

        /**
         * 开启日志调试
         */
        public final Builder debug(boolean share) {
            this.debug = share;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so later setter calls affect
         * only configs built afterwards.
         */
        public final ContentParams build() {
            ContentParams params = new ContentParams();
            params.keyConfig = keyConfig;
            params.csjNovelConfig = csjNovelConfig;
            params.debug = debug;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return params;
        }
    }
}
