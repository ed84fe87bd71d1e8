package com.xm.ark.base.wx;

import lombok.Getter;
import lombok.Setter;

/**
 * 微信绑定到账户的结果
 */
@Getter
@Setter
public class WxBindResult {

    private int code;

    private String msg;

    private boolean success;
}
