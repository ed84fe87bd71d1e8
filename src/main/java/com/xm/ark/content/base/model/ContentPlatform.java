package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecryptor;

/**
 * 描述：内容平台
 */
public @interface ContentPlatform {

    String BAIDU = StringDecryptor.decrypt("");

    String CSJ = StringDecryptor.decrypt("");

    String KUAISHOU = StringDecryptor.decrypt("");

    String XIAOMAN = StringDecryptor.decrypt("");

    String JUXIANGWAN = StringDecryptor.decrypt("");

}
