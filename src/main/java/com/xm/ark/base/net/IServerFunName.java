/*
 * Collects the service-name strings used by the network layer as constants of one interface, so
 * any class can read them by name or by implementing it. Fields declared in an interface are
 * implicitly public, static and final, so each value is fixed once the interface is initialized.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

/**
 * 服务名
 */
public interface IServerFunName {
	/**
	 * Every constant is computed by StringDecoder.decode during interface initialization, so an
	 * exception thrown there would surface as an initialization error on first access to any of
	 * them.
	 */
	static String MAIN_SERVICE = StringDecoder.decode("");
	static String NEWS_SERVICE = StringDecoder.decode("");
	static String SHENCE_SERVICE = StringDecoder.decode("");
	static String CONFIG_SERVICE = StringDecoder.decode("");
	static String ADP_SERVICE = StringDecoder.decode("");
	static String ADP_ASSIST_SERVICE = StringDecoder.decode("");
	static String ACTIVITY = StringDecoder.decode("");
	static String OPEN_SERVICE = StringDecoder.decode("");
	static String CURRENCY_SERVICE = StringDecoder.decode("");
	static String ACCOUNT_SERVICE = StringDecoder.decode("");
	// commerce服务
	static String COMMERCE_SDK_SERVICE = StringDecoder.decode("");
	/**
	 * The commerce entries are separate constants built the same way, not derived from the general
	 * service names above.
	 */
	static String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");
	static String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");
	static String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");
	static String COMMERCE_PAY_SERVICE = StringDecoder.decode("");
	static String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");
	static String COMMERCE_COIN_SERVICE = StringDecoder.decode("");
	static String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");
	static String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");
	static String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");
	static String COMMERCE_DATA_SERVICE = StringDecoder.decode("");
	static String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
