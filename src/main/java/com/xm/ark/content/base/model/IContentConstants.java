/*
 * Collects constants shared inside the content center: a log tag, the default channel and a
 * default user id. Nested groups hold URL paths, hosts, service names and preference keys, and
 * most values are decoded through StringDecoder when the interface loads.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecoder;

/**
 * 描述：内容中心内部使用的常量类
 */
public interface IContentConstants {

	String LOG_TAG_BASE = StringDecoder.decode("");

	/**
	 * 默认渠道号
	 */
	int DEFAULT_CHANNEL_BAIDU = 1090;

	String LAUNCH_TO_CONTENT = StringDecoder.decode("");


	interface Url {

		String CONTENT_PLATFORM_KEY = StringDecoder.decode("");
		String CONTENT_CONFIG = StringDecoder.decode("");

		String SCENE_CONFIG = StringDecoder.decode("");
	}


	/**
	 * Hosts come in test and non-test pairs, one pair for content and one for scene.
	 */
	interface Host {

		String CONTENT_TEST = StringDecoder.decode("");
		String CONTENT = StringDecoder.decode("");

		String SCENE_TEST = StringDecoder.decode("");
		String SCENE = StringDecoder.decode("");
	}

	interface Service {

		String COMMERCE_CONTENT = StringDecoder.decode("");
		String COMMERCE_SCENE = StringDecoder.decode("");
	}

	String KEY_PRIVATE = StringDecoder.decode("");

	interface Sp {

		String NAME_COMMON = StringDecoder.decode("");

		String KEY_PLATFORM_KEY = StringDecoder.decode("");

	}

	/**
	 * 默认的用户唯一标识
	 */
	String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);
}
