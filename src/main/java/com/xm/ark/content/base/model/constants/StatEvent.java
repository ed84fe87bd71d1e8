package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecryptor;

public interface StatEvent {
    String CONTENT_REQUEST_OBRAREN = StringDecryptor.decrypt("");
    String CONTENT_REQUEST = StringDecryptor.decrypt("");
    String CONTENT_SHOW = StringDecryptor.decrypt("");
    String CONTENT_IMPRESSION = StringDecryptor.decrypt("");
    String CONTENT_CLICK = StringDecryptor.decrypt("");
    String CONTENT_DETAIL_SHOW = StringDecryptor.decrypt("");
    String SCENE_OPEN = StringDecryptor.decrypt("");
    String CONTENT_ERROR = StringDecryptor.decrypt("");
    String CONTENT_INIT = StringDecryptor.decrypt("");
}
