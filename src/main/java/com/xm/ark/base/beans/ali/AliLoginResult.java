package com.xm.ark.base.beans.ali;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付宝授权登录的结果
 */
@Getter
@Setter
public class AliLoginResult {

    private String aliUserId;
}
