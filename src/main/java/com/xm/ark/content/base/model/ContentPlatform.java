/*
 * Names the supported content platforms as string constants, each computed once at class load by
 * StringDecoder.decode.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecoder;

/**
 * 描述：内容平台
 */
public @interface ContentPlatform {

    String BAIDU = StringDecoder.decode("");

    String CSJ = StringDecoder.decode("");

    String KUAISHOU = StringDecoder.decode("");

    String XIAOMAN = StringDecoder.decode("");

    String JUXIANGWAN = StringDecoder.decode("");

}
