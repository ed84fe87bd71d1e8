/*
 * Holds the platform credentials the content SDK needs: xiaoman content and scene app and secret
 * keys, the csj partner, app id and secure key, and a juxiangwan token. Values are collected on a
 * Builder and copied into a new instance by build(); the config has no setters, so an instance
 * keeps the values it was built with. Each getter does not return its field directly. It passes
 * the field as the last argument to the ContentPlatformKeyManager singleton, together with two
 * strings from StringDecoder, and returns whatever the manager yields.
 */
package com.xm.ark.content.base;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 配置App内需使用到key
 */

public final class ContentKeyConfig {

    /**
     * These eight fields mirror Builder's fields one for one and are assigned only in
     * Builder.build; any value whose setter was never called stays null.
     */
    private String xiaomanContentAppKey;
    private String xiaomanContentSecretKey;
    private String xiaomanSceneAppKey;
    private String xiaomanSceneSecretKey;
    private String csjPartner;
    private String csjAppId;
    private String csjSecureKey;
    private String juxiangwanToken;

    /**
     * Private, so an instance can only come from newBuilder().build().
     */
    private ContentKeyConfig() {
    }

    /**
     * Hands out a fresh Builder on each call, so values set on one builder do not show up in
     * configs built from another.
     */
    public static Builder newBuilder() {
        ContentKeyConfig.Builder builder;
        builder = new Builder();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * 获取穿山甲APPId
     */
    public final String getCsjAppId() {
        // The csj app id is the only value resolved through getAppId; the other getters use
        // getAppPartner, getAppSecureKey or getAppKey.
        ContentPlatformKeyManager con = ContentPlatformKeyManager.getInstance();
        String decrypt;
        String decrypt2;
        decrypt = StringDecoder.decode("");
        decrypt2 = StringDecoder.decode("");
        String csjAppId;
        // The result is whatever the manager produces from the two decoded strings and the stored
        // id, so it need not equal the value given to Builder.csjAppId.
        csjAppId = con.getAppId(decrypt, decrypt2, this.csjAppId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return csjAppId;
    }

    /**
     * 获取穿山甲partner
     */
    public final String getCsjPartner() {
        ContentPlatformKeyManager con = ContentPlatformKeyManager.getInstance();
        String decrypt;
        String decrypt2;
        decrypt = StringDecoder.decode("");
        decrypt2 = StringDecoder.decode("");
        String getPartner;
        // The partner is the only value routed through getAppPartner.
        getPartner = con.getAppPartner(decrypt, decrypt2, this.csjPartner);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return getPartner;
    }

    /**
     * 获取穿山甲SecureKey
     */
    public final String getCsjSecureKey() {
        ContentPlatformKeyManager con = ContentPlatformKeyManager.getInstance();
        String tpk = StringDecoder.decode("");
        String tppk = StringDecoder.decode("");
        String secureKey;
        // Secure keys go through getAppSecureKey, the same manager method used for the two xiaoman
        // secret keys.
        secureKey = con.getAppSecureKey(tpk, tppk, this.csjSecureKey);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return secureKey;
    }

    /**
     * 获取Juxiangwan token
     */
    public final String getJuxiangwanToken() {
        ContentPlatformKeyManager con = ContentPlatformKeyManager.getInstance();
        String decrypt;
        String decrypt2;
        decrypt = StringDecoder.decode("");
        decrypt2 = StringDecoder.decode("");
        String csjJuxiangwanToken;
        // The token goes through getAppKey, the same manager method that resolves the two xiaoman
        // app keys; there is no token-specific call.
        csjJuxiangwanToken = con.getAppKey(decrypt, decrypt2, juxiangwanToken);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjJuxiangwanToken;
    }

    /**
     * 获取小满内容AppKey
     */
    public final String getXiaomanContentAppKey() {
        ContentPlatformKeyManager keyManager = ContentPlatformKeyManager.getInstance();
        String decrypt = StringDecoder.decode("");
        String decrypt2 = StringDecoder.decode("");
        // Filled by Builder.xiaomanAppKey. Resolved with getAppKey, like the scene app key below.
        String xiaomanContentAppKey = keyManager.getAppKey(decrypt, decrypt2, this.xiaomanContentAppKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return xiaomanContentAppKey;
    }

    /**
     * 获取小满内容SecretKey
     */
    public final String getXiaomanContentSecretKey() {
        ContentPlatformKeyManager keyManager = ContentPlatformKeyManager.getInstance();
        String decrypt = StringDecoder.decode("");
        String decrypt2 = StringDecoder.decode("");
        // Filled by Builder.xiaomanSecretKey. Resolved with getAppSecureKey.
        String xiaomanContentSecretKey = keyManager.getAppSecureKey(decrypt, decrypt2, this.xiaomanContentSecretKey);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return xiaomanContentSecretKey;
    }

    /**
     * 获取小满场景AppKey
     */
    public final String getXiaomanSceneAppKey() {
        ContentPlatformKeyManager keyManager = ContentPlatformKeyManager.getInstance();
        String decrypt = StringDecoder.decode("");
        String decrypt2 = StringDecoder.decode("");
        // Same resolution path as the content app key, but with the scene app key as the stored
        // value.
        String xiaomanSceneAppKey = keyManager.getAppKey(decrypt, decrypt2, this.xiaomanSceneAppKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return xiaomanSceneAppKey;
    }

    /**
     * 获取小满场景SecretKey
     */
    public final String getXiaomanSceneSecretKey() {
        ContentPlatformKeyManager keyManager = ContentPlatformKeyManager.getInstance();
        String decrypt = StringDecoder.decode("");
        String decrypt2 = StringDecoder.decode("");
        // Same resolution path as the content secret key, but with the scene secret key as the
        // stored value.
        String xiaomanSceneSecretKey = keyManager.getAppSecureKey(decrypt, decrypt2, this.xiaomanSceneSecretKey);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return xiaomanSceneSecretKey;
    }


    /**
     * Mutable collector for the eight values. Each setter returns this so calls can be chained,
     * setters may be called in any order, and calling one again overwrites the earlier value.
     */
    public static class Builder {
        private String xiaomanContentAppKey;
        private String xiaomanContentSecretKey;
        private String xiaomanSceneAppKey;
        private String xiaomanSceneSecretKey;
        private String csjPartner;
        private String csjAppId;
        private String csjSecureKey;
        private String juxiangwanToken;

        private Builder() {
        }

        /**
         * The setter name is shorter than its field: xiaomanAppKey fills the content app key,
         * which getXiaomanContentAppKey later reads.
         */
        public final Builder xiaomanAppKey(String key) {
            xiaomanContentAppKey = key;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Fills the content secret key read by getXiaomanContentSecretKey.
         */
        public final Builder xiaomanSecretKey(String key) {
            xiaomanContentSecretKey = key;
            for (int i = 0; i < 10; ++i) {
            }
            return this;
        }

        public final Builder xiaomanSceneAppKey(String key) {
            xiaomanSceneAppKey = key;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public final Builder xiaomanSceneSecretKey(String key) {
            xiaomanSceneSecretKey = key;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public final Builder csjPartner(String key) {
            csjPartner = key;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public final Builder csjAppId(String key) {
            csjAppId = key;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public final Builder csjSecureKey(String key) {
            csjSecureKey = key;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * jxwToken fills juxiangwanToken, which getJuxiangwanToken reads.
         */
        public final Builder jxwToken(String key) {
            juxiangwanToken = key;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Copies every field into a new config, so later setter calls on this builder do not
         * change configs already built. The builder can be reused to build further configs.
         */
        public final ContentKeyConfig build() {
            ContentKeyConfig xmConfig = new ContentKeyConfig();
            xmConfig.xiaomanContentAppKey = xiaomanContentAppKey;
            xmConfig.xiaomanContentSecretKey = xiaomanContentSecretKey;
            xmConfig.xiaomanSceneAppKey = xiaomanSceneAppKey;
            xmConfig.xiaomanSceneSecretKey = xiaomanSceneSecretKey;
            xmConfig.csjPartner = csjPartner;
            xmConfig.csjAppId = csjAppId;
            xmConfig.csjSecureKey = csjSecureKey;
            xmConfig.juxiangwanToken = juxiangwanToken;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return xmConfig;
        }
    }
}
