package com.xm.ark.base.wx;

import lombok.Getter;
import lombok.Setter;

/**
 * 待绑定到账户的微信用户信息
 */
@Getter
@Setter
public class WxUserInfo {

    private String openId;

    private String unionId;

    private String nickName;

    private String headImgUrl;
}
