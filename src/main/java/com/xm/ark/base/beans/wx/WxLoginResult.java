package com.xm.ark.base.beans.wx;

import lombok.Getter;
import lombok.Setter;

/**
 * 微信授权登录的结果
 */
@Getter
@Setter
public class WxLoginResult {

    private int resultCode;

    private String errMsg;

    private String accessToken;

    private String openId;

    private String unionId;

    private boolean hasBindBefore;

    private String refreshToken;

    private String scope;

    private int expireIn;

    private UserInfo userInfo;

    /** 授权成功（结果码 0） */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    /**
     * 微信用户资料
     */
    @Getter
    @Setter
    public static class UserInfo {

        private String nickName;

        private String iconUrl;

        private String language;

        private int sex;

        private String province;

        private String city;

        private String country;
    }
}
