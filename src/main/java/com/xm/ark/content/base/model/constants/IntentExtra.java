/*
 * Interface constants used as shared keys. Each value is computed once by StringDecoder.decode
 * when the interface is first initialised, so every reader sees the same string.
 */
package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecoder;

public interface IntentExtra {

    String DATA = StringDecoder.decode("");
    String CHANNEL_ID = StringDecoder.decode("UlxZXl5WWw==");
    String SESSION_ID = StringDecoder.decode("");
    String CONTENT_ID = StringDecoder.decode("");
    String BACK = StringDecoder.decode("");
    String TITLE = StringDecoder.decode("");
    String CONFIG = StringDecoder.decode("");
}
