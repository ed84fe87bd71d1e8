/*
 * Ad source for KsAdSDK. init resolves the app id from the scene params, falling back to the first
 * key registered for the source, then builds an SdkConfig with the app name, debug flag and keys,
 * calls KsAdSDK.init and marks the source ready. No ad type is cacheable, and types 1 and 2 count
 * as video. personalEnable passes the user's choice both to the base class and to KsAdSDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

public class KuaiShouSource extends AdSource {

    @Override
    public boolean canCache(int adType) {

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Caching is off for every ad type.
        return false;
    }

    @Override
    public String getSourceType()
    {
        String value = StringDecoder.decode("");

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return value;
    }

	@Override
	public void init(Context context, SceneAdParams params)
	{
		String sourceType = StringDecoder.decode("");
		String appId = params.getKuaiShouAppId();
		// The app key and web key are optional, and null values become empty strings in the
		// config. A missing app id, by contrast, stops init.
		String appKey = params.getkuaiShouAppKey();
		String appWebKey = params.getkuaiShouAppWebKey();
		if (TextUtils.isEmpty(appId))
		{
			List<String> appIds = params.getKeysByAdSource(sourceType);
			if (appIds != null && appIds.size() > 0)
			{
				// Only the first registered key is used. For keys [a, b], appId becomes a.
				appId = appIds.get(0);
			}
		}

		// Without an app id, neither KsAdSDK.init nor initSucceed runs.
		if (TextUtils.isEmpty(appId))
		{
			StringDecoder.decode("");
			return;
		}

		//快手初始化appId
		KsAdSDK.init(context, new SdkConfig.Builder()
				.appId(appId)
				.appName(params.getAppName())
				.showNotification(true)
				.debug(params.isDebug())
				.appKey(appKey == null ? "" : appKey)
				.appWebKey(appWebKey == null ? "" : appWebKey)
				.build());

		initSucceed();

	}

	@Override
	public boolean isVideoAd(int adType) {
		// Only types 1 and 2 count as video; in KuaiShouAdLoaderGenerator they map to
		// KsFullScreenVideoSource and InterstitialAdapter.
		boolean isVideoAd = adType == 1 || adType == 2;

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}

		return isVideoAd;
	}

	@Override
	public void personalEnable(boolean personalEnable)
	{
		// The base class is updated first, then the SDK's personal-recommendation switch.
		super.personalEnable(personalEnable);
		KsAdSDK.setPersonalRecommend(personalEnable);

		if (67108864L > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}
}
