package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私协议的补充说明：宿主的分类（categoryIn）对应的说明分类与内容
 */
public class PrivacyConfigBean {

    public String categoryIn;

    public String categoryOut;

    public String content;
}
