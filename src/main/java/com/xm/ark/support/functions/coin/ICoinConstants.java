/*
 * Package-private holder for the coin request path strings. Each path is decoded once, when
 * NetPath is initialised, and the inline comments name the operation each path serves.
 */
package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {
    interface NetPath {
        String GET_COIN_CONFIG_LIST = StringDecoder.decode(""); // 获取金币项
        String GET_COIN_CONFIG = StringDecoder.decode("");
        String USER_COIN_ADD_COIN = StringDecoder.decode(""); // 加金币
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode(""); // 减金币
        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");
        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode(""); // 获取金币
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode(""); // 获取用户金币明细
    }

}
