/*
 * Ad source for GDTAdSdk. init resolves an app id from the scene params, initialises the SDK with
 * it and marks the source ready, and initWhenActivityStart asks for runtime permissions on Android
 * 6.0 and later. The appId field is written only by init and read by getAppId, so getAppId returns
 * null until init finds an id. The other overrides report fixed answers the ad framework queries:
 * cacheable type 6, video types 6 and 12, the version code and name, and a privacy-consent switch
 * forwarded to GlobalSetting.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

	/**
	 * This is null until init runs. It stays null or empty when neither the params nor the key
	 * list supply an id.
	 */
	private String appId;

	/**
	 * Checks three permissions one by one and requests only the missing ones in a single call with
	 * request code 1024. The user's answer arrives later in the activity's
	 * onRequestPermissionsResult, so nothing here waits for it. The method needs API 23, which
	 * initWhenActivityStart enforces.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission(Activity activity) {
		List<String> lackedPermission = new ArrayList<>();
		if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(StringDecoder.decode(""));
		}
		if (!(activity.checkSelfPermission(StringDecoder.decode(""))
				== PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(StringDecoder.decode(""));
		}

		if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(StringDecoder.decode(""));
		}

		// When all three permissions are already granted, no request is made.
		if (lackedPermission.size() > 0) {
			// 若有缺失权限，申请权限
			String[] requestPermissions = new String[lackedPermission.size()];
			// toArray fills the pre-sized array in list order.
			lackedPermission.toArray(requestPermissions);
			activity.requestPermissions(requestPermissions, 1024);
		}

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
	}

	@Override
	public boolean canCache(int adType) {


		// Only ad type 6 may be cached. Every other type returns false, including 12, which
		// isVideoAd also treats as video.
		boolean condition = (adType ==  6);

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}

		return condition;
	}

	public String getAppId()
	{
		getSourceType();
		StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
		return appId;
	}

	@Override
	public String getSourceType()
	{
		String sourceType = StringDecoder.decode("");
		for (int i = 0; i < 10; i++) {

		}
		return sourceType;
	}

	@Override
	public int getVersionCode()
	{

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}

		// The version code is a fixed constant and does not depend on the device.
		return 23103;
	}

	@Override
	public String getVersionName()
	{
		String value = StringDecoder.decode("");

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}

		return value;
	}

	@Override
	public void init(Context context, SceneAdParams params)
	{
		String sourceType = StringDecoder.decode("");
		// The dedicated GDT app id takes priority. The per-source key list is only a fallback, and
		// only its first entry is used: an empty dedicated id with keys [a, b] gives appId a.
		appId = params.getGdtAppId();
		if (TextUtils.isEmpty(appId))
		{
			List<String> appIds = params.getKeysByAdSource(sourceType);
			if (appIds != null && appIds.size() > 0)
			{
				appId = appIds.get(0);
			}
		}

		// Without an id the method returns early, so neither GDTAdSdk.init nor initSucceed runs
		// and the source is never marked initialised.
		if (TextUtils.isEmpty(appId))
		{
			StringDecoder.decode("");
			return;
		}
		//优量汇初始化appId
		GDTAdSdk.init(context, appId);
		// The multi-process flag is set after GDTAdSdk.init and just before initSucceed.
		MultiProcessFlag.setMultiProcess(true);
		initSucceed();

	}

	@Override
	public void initWhenActivityStart(Activity activity) {
		super.initWhenActivityStart(activity);
		// This guard is required because checkAndRequestPermission calls API 23 Activity methods.
		// Below that level, permissions are granted at install time and nothing is requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkAndRequestPermission(activity);
		}
	}

	@Override
	public void personalEnable(boolean personalEnable)
	{
		// Consent goes straight to GlobalSetting; the super implementation is not called here.
		GlobalSetting.setAgreePrivacyStrategy(personalEnable);
        getSourceType();
        StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {

        }
	}

	@Override
	public boolean isVideoAd(int adType) {
		// Types 6 and 12 count as video, and both have loaders in GDTAdLoaderGenerator.
		boolean isVideoAd = adType == 6 || adType == 12;
        for (int i = 0; i < 10; i++) {

        }
        return isVideoAd;
    }
}
