package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecryptor;

public @interface ContentPlatformType {

    String CONTENT = StringDecryptor.decrypt("");

    String SCENE = StringDecryptor.decrypt("");
}
