/*
 * Holds a route-back key constant, decoded once at interface initialization.
 */
package com.xm.ark.model;

import com.quavafen.callshow.StringDecoder;

public interface IBusinessConsts {

    /**
     * 返回路由key
     */
    String KEY_BACK_ROUTE = StringDecoder.decode("T1BSU2ZAWEZCXA==");
}
