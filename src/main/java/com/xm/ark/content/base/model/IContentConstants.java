package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecryptor;

/**
 * 描述：内容中心内部使用的常量类
 */
public interface IContentConstants {

	String LOG_TAG_BASE = StringDecryptor.decrypt("");

	/**
	 * 默认渠道号
	 */
	int DEFAULT_CHANNEL_BAIDU = 1090;

	String LAUNCH_TO_CONTENT = StringDecryptor.decrypt("");


	interface Url {

		String CONTENT_PLATFORM_KEY = StringDecryptor.decrypt("");
		String CONTENT_CONFIG = StringDecryptor.decrypt("");

		String SCENE_CONFIG = StringDecryptor.decrypt("");
	}


	interface Host {

		String CONTENT_TEST = StringDecryptor.decrypt("");
		String CONTENT = StringDecryptor.decrypt("");

		String SCENE_TEST = StringDecryptor.decrypt("");
		String SCENE = StringDecryptor.decrypt("");
	}

	interface Service {

		String COMMERCE_CONTENT = StringDecryptor.decrypt("");
		String COMMERCE_SCENE = StringDecryptor.decrypt("");
	}

	String KEY_PRIVATE = StringDecryptor.decrypt("");

	interface Sp {

		String NAME_COMMON = StringDecryptor.decrypt("");

		String KEY_PLATFORM_KEY = StringDecryptor.decrypt("");

	}

	/**
	 * 默认的用户唯一标识
	 */
	String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);
}
