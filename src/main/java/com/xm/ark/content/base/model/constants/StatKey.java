package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecryptor;

public interface StatKey {
    String SESSION_ID = StringDecryptor.decrypt("");
    String INFO_POSITION_ID = StringDecryptor.decrypt("");
    String INFO_POSITION_NAME = StringDecryptor.decrypt("");
    String INFO_TYPE = StringDecryptor.decrypt("");
    String STG_ID = StringDecryptor.decrypt("");
    String SOURCE_ID = StringDecryptor.decrypt("");
    String PLATFORM_NAME = StringDecryptor.decrypt("");
    String PLACE_ID = StringDecryptor.decrypt("");
    String CHANNEL_ID = StringDecryptor.decrypt("");
    String AD_POSITION_ID = StringDecryptor.decrypt("");
    String SHOW_DURATION = StringDecryptor.decrypt("");
    String SCENE_ID = StringDecryptor.decrypt("");
    String SCENE_ID_DB = StringDecryptor.decrypt("");
    String AD_POSITION_ID_INSERT = StringDecryptor.decrypt("");
}
