package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecryptor;

public interface IntentExtra {

    String DATA = StringDecryptor.decrypt("");
    String CHANNEL_ID = StringDecryptor.decrypt("");
    String SESSION_ID = StringDecryptor.decrypt("");
    String CONTENT_ID = StringDecryptor.decrypt("");
    String BACK = StringDecryptor.decrypt("");
    String TITLE = StringDecryptor.decrypt("");
    String CONFIG = StringDecryptor.decrypt("");
}
