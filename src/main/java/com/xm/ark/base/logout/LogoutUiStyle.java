package com.xm.ark.base.logout;

/**
 * 注销页面的样式
 */
public enum LogoutUiStyle {
    /** 注销账号 */
    Default,
    /** 清除个人信息 */
    InfoClear
}
