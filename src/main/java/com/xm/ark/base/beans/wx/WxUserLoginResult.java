/*
 * Holds the result of a WeChat user login as a plain data bean. Lombok generates its accessors,
 * equals and hashCode, fastjson maps JSON keys onto its fields, and @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok's equals and hashCode compare every field below, so two results differ if any one field
 * differs, currentTimeStamp included.
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class WxUserLoginResult {
    private String userId;
    /**
     * Lombok gives boolean fields is-prefixed getters, such as isBindWeixinFlag, which toString
     * calls.
     */
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    private int sex;
    private long ctime;
    private String weixinOpenId;
    private String weixinUnionId;
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    private int mustangUserNum;
    /**
     * The explicit JSON names equal the field names, so these keys stay currentIp and currentCity.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    @JSONField(name = "currentCity")
    private String currentCity;

    @Override
    public String toString() {
        // Joins each field's getter value between separators returned by StringDecoder; a null
        // String field is printed as the text null.
        return StringDecoder.decode("") + getUserId()
                + StringDecoder.decode("") + isBindWeixinFlag()
                + StringDecoder.decode("") + getWeixinName()
                + StringDecoder.decode("") + getHeadImgUrl()
                + StringDecoder.decode("") + getWinningIdea()
                + StringDecoder.decode("") + getUserName()
                + StringDecoder.decode("") + getAccessToken()
                + StringDecoder.decode("") + getDeviceId()
                + StringDecoder.decode("") + getPrdId()
                + StringDecoder.decode("") + getPhoneNumber()
                + StringDecoder.decode("") + getSex()
                + StringDecoder.decode("") + getCtime()
                + StringDecoder.decode("") + getWeixinOpenId()
                + StringDecoder.decode("") + getWeixinUnionId()
                + StringDecoder.decode("") + getCurrentTimeStamp()
                + StringDecoder.decode("") + getAliUserId()
                + StringDecoder.decode("") + isBindAliFlag()
                + StringDecoder.decode("") + getMustangUserNum()
                + StringDecoder.decode("") + getCurrentIp()
                + StringDecoder.decode("") + getCurrentCity()
                + StringDecoder.decode("");
    }
}
