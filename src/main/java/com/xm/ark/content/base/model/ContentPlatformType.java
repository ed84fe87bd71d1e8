/*
 * Holds two platform type constants, content and scene, decoded by StringDecoder.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecoder;

public @interface ContentPlatformType {

    String CONTENT = StringDecoder.decode("");

    String SCENE = StringDecoder.decode("");
}
