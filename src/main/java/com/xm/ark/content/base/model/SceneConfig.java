/*
 * Carries one scene's settings as serializable public fields. Each field has a getter that returns
 * it as stored.
 */
package com.xm.ark.content.base.model;

import android.os.Build;

import java.io.Serializable;

/**
 * 描述：场景配置
 */
public class SceneConfig implements Serializable {

	/**
	 * A separate field from sceneId; getId returns only this value.
	 */
	public String id;

	public String platformName;

	public String adId;   //广告Id

	public String sceneId; // 场景id

	public String adInsertId;

	public String placeId; // 内容位id

	/**
	 * Every getter here returns its field directly, so an unset field comes back as null.
	 */
	public String getAdId() {
		String result = adId;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}

	public String getAdInsertId() {
		String result = adInsertId;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}

	public String getId() {
		String result = id;
		for (int i = 0; i < 10; i++) {}
		return result;
	}

	public String getPlaceId() {
		String result = placeId;
		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return result;
	}

	public String getPlatformName() {
		String result = platformName;
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return result;
	}

	public String getSceneId() {
		String result = sceneId;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return result;
	}

}
