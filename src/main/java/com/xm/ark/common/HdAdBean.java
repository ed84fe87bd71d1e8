package com.xm.ark.common;

import lombok.Getter;
import lombok.Setter;

/**
 * 互动广告配置：点击后按跳转协议打开页面
 */
@Getter
@Setter
public class HdAdBean {

    private String jumpProtocol;
}
