/*
 * Holds one ad platform's app credentials and bidding mode as parsed by fastjson, with toList and
 * toString for passing the credentials on or printing them.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class AdSourceIDConfig {
    /**
     * Server-to-server bidding
     */
    public static final int BIDDING_MODE_S2S = 1;
    /**
     * Client-to-server bidding
     */
    public static final int BIDDING_MODE_C2S = 2;

    @JSONField(name = "platform")
    public String platform;
    @JSONField(name = "appId")
    public String appId;
    @JSONField(name = "appKey")
    public String appKey;
    /**
     * The JSON key is appSecretKey while the Java field is appSecret; parsing matches on the
     * annotation name, so that name must stay as it is.
     */
    @JSONField(name = "appSecretKey")
    public String appSecret;

    /**
     * Bidding type: {@link #BIDDING_MODE_S2S} or {@link #BIDDING_MODE_C2S}
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    /**
     * Always returns three entries in the fixed order appId, appKey, appSecret. A field that is
     * null stays in the list as null.
     */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        list.add(appId);
        list.add(appKey);
        list.add(appSecret);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return list;
    }

    @NonNull
    @Override
    public String toString() {
        // Appends each string field after its decoded label and wraps it in single quotes, then
        // passes bidType and the closing brace to StringHelper.appendAndBuild.
        return StringHelper.appendAndBuild(new StringBuilder().append(StringDecoder.decode(""))
                .append(platform).append('\'')
                .append(StringDecoder.decode("")).append(appId).append('\'')
                .append(StringDecoder.decode("")).append(appKey).append('\'')
                .append(StringDecoder.decode("")).append(appSecret).append('\'')
                .append(StringDecoder.decode("")), bidType, '}');
    }
}
