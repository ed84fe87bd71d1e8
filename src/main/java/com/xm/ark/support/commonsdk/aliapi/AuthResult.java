/*
 * Parses the map returned by AuthTask.authV2 into typed fields. The constructor first picks the
 * status, result and memo entries by key. It then splits the result string into parts and takes
 * the open id, user id, auth code and result code from parts that start with known prefixes. When
 * asked, it also trims a leading and trailing marker from each value. The getters return what the
 * constructor found, and any field it did not find stays null.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Map;

import unnamed.StringHelper;

public class AuthResult {

    /**
     * 同步返回需要验证的信息
     */
    private String result;

    /**
     * 同步返回的参数解析
     */
    private String alipayOpenId;
    private String authCode;
    private String resultStatus;
    private String userId;
    private String memo;
    private String resultCode;

    /**
     * @param rawResult    传入同步获取的body参数
     * @param bRemoveBrack 是否去掉值的首尾标记
     */
    public AuthResult(Map<String, String> rawResult, boolean bRemoveBrack) {
        // A null map leaves every field null, so getResultStatus returns null and a caller's
        // equals check against a constant is false.
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode("Q1FLRVxHZEJWR0RH"))) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode("Q1FLRVxH"))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                memo = rawResult.get(key);
            }
        }

        // Without a result entry only status and memo are set, and the per-part fields stay null.
        if (result == null) {
            return;
        }

        String[] resultValue = result.split(StringDecoder.decode(""));
        // Prefixes are tested in order, and continue stops at the first match, so each part fills
        // at most one field. A later part with the same prefix overwrites an earlier one.
        for (String value : resultValue) {
            if (value.startsWith(StringDecoder.decode(""))) {
                alipayOpenId = trimValue(stripPrefix(StringDecoder.decode(""), value), bRemoveBrack);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                userId = trimValue(stripPrefix(StringDecoder.decode(""), value), bRemoveBrack);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                authCode = trimValue(stripPrefix(StringDecoder.decode(""), value), bRemoveBrack);
                continue;
            }

            if (value.startsWith(StringDecoder.decode(""))) {
                resultCode = trimValue(stripPrefix(StringDecoder.decode(""), value), bRemoveBrack);
                continue;
            }
        }
    }

    /**
     * Trims only when bRemoveBrack is true and the value is non-empty. replaceFirst treats its
     * first argument as a regular expression.
     */
    private String trimValue(String string, boolean bRemoveBrack) {
        if (bRemoveBrack && !TextUtils.isEmpty(string)) {
            if (string.startsWith(StringDecoder.decode(""))) {
                string = string.replaceFirst(StringDecoder.decode(""), "");
            }
            if (string.endsWith(StringDecoder.decode(""))) {
                string = StringHelper.substringFrom(string, -1, 0);
            }
        }

        return string;
    }

    /**
     * Drops as many leading characters as the key has; the caller has already checked that value
     * starts with that key.
     */
    private String stripPrefix(String key, String value) {
        String prefixToRemove = key;
        return value.substring((prefixToRemove).length(), value.length());
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * 获得支付宝OpenId
     */
    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    /**
     * 获得支付宝ResultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Builds a summary from authCode, resultStatus and memo through StringHelper, then appends
        // the raw result.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        StringHelper.appendEncodedSecond(sb, authCode, "");
        StringHelper.appendEncodedSecond(sb, resultStatus, "");
        StringHelper.appendEncodedSecond(sb, memo, "");
        sb.append(result).append(StringDecoder.decode(""));
        return sb.toString();
    }

    public String getAuthCode() {
        return authCode;
    }

}
