/*
 * Statistic property keys shared by reporting code. As with the other constant interfaces in this
 * package, each value is a StringDecoder.decode result computed once at interface initialisation.
 * Callers compare and send the decoded strings, so two fields whose encoded arguments are equal
 * resolve to equal keys even under different names.
 */
package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.StringDecoder;

public interface StatKey {
    String SESSION_ID = StringDecoder.decode("");
    String INFO_POSITION_ID = StringDecoder.decode("");
    String INFO_POSITION_NAME = StringDecoder.decode("");
    String INFO_TYPE = StringDecoder.decode("");
    String STG_ID = StringDecoder.decode("");
    String SOURCE_ID = StringDecoder.decode("");
    String PLATFORM_NAME = StringDecoder.decode("");
    String PLACE_ID = StringDecoder.decode("");
    String CHANNEL_ID = StringDecoder.decode("");
    String AD_POSITION_ID = StringDecoder.decode("");
    String SHOW_DURATION = StringDecoder.decode("");
    String SCENE_ID = StringDecoder.decode("");
    String SCENE_ID_DB = StringDecoder.decode("");
    String AD_POSITION_ID_INSERT = StringDecoder.decode("");
}
