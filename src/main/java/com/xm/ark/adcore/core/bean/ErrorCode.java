/*
 * Error constants for ad showing. The int codes 503, 506, 507 and -500 are distinct, and the
 * message strings come from StringDecoder. @Keep marks members that code shrinking must not remove
 * or rename.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;
    /**
     * 正在加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    /**
     * 未知异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decode("");


    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decode("");
    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecoder.decode("");
}
