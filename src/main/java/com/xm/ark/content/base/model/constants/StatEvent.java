/*
 * Statistic event name constants. Each one is the StringDecoder.decode result fixed when StatEvent
 * is initialised. To change what an event reports, change its encoded argument; renaming the field
 * does not change the string.
 */
package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecoder;

public interface StatEvent {
    String CONTENT_REQUEST_OBRAREN = StringDecoder.decode("");
    String CONTENT_REQUEST = StringDecoder.decode("");
    String CONTENT_SHOW = StringDecoder.decode("");
    String CONTENT_IMPRESSION = StringDecoder.decode("");
    String CONTENT_CLICK = StringDecoder.decode("");
    String CONTENT_DETAIL_SHOW = StringDecoder.decode("");
    String SCENE_OPEN = StringDecoder.decode("");
    String CONTENT_ERROR = StringDecoder.decode("");
    String CONTENT_INIT = StringDecoder.decode("");
}
