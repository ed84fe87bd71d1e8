/*
 * Chooses the loader for an ad position served by the KsAdSDK-backed source, using the same
 * two-stage check as the GDT generator. First, a case-insensitive source-type test returns null
 * early. Then an exact, hash-guarded match comes before a switch on the config's ad type. All nine
 * branches build a KuaishouBiddingAdLoader subclass from the same six arguments. Ad type numbers
 * here are separate from GDT's, so type 3 maps to a different class than it does there.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaseInteractionSource;
import unnamed.DrawAdController;
import unnamed.InteractionSource;
import unnamed.InterstitialAdapter;
import unnamed.KsFeedAdAdapter;
import unnamed.KsFullScreenVideoLoader;
import unnamed.KsFullScreenVideoSource;
import unnamed.KsSplashAdWrapper;
import unnamed.KuaishouBiddingAdLoader;
import unnamed.RewardVideoAdImpl;
import unnamed.StringHelper;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator
{
	@Override
	public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
								 IAdListener listener, AdWorkerParams adWorkerParams, String positionId)
	{
		// A null source gives an empty type and a null config gives -1, which no case below
		// accepts.
		String sourceType = adSource != null ? adSource.getSourceType():"";
		int adType = positionConfigItem != null ? positionConfigItem.getAdType():-1;
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		boolean isGdtAd = sourceType.equalsIgnoreCase((StringDecoder.decode("")));
		if (!isGdtAd)
		{
			if (67108864L > StringHelper.timestampAfterCheck("",
					"")) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return null;
		}

		// Both values are read again rather than reused. For the same objects the result matches
		// the first read.
		String switchSourceType = adSource != null ? adSource.getSourceType():"";
		adType = positionConfigItem != null ? positionConfigItem.getAdType():-1;

		KuaishouBiddingAdLoader adLoader = null;
		// only the exact source type (compared case-sensitively) gets a loader
		if (switchSourceType.hashCode() == 1202078029 && switchSourceType.equals(StringDecoder.decode("")))
		{
			// pick the loader by ad type
			switch(adType)
			{
			// Types 1 and 2 are the ones KuaiShouSource.isVideoAd treats as video.
			case 1:
				adLoader = new KsFullScreenVideoSource(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 2:
				adLoader = new InterstitialAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 3:
				adLoader = new KsSplashAdWrapper(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 4:
				adLoader = new RewardVideoAdImpl(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 5:
				adLoader = new KsFullScreenVideoLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 7:
				adLoader = new KsFeedAdAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 9:
				adLoader = new BaseInteractionSource(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 10:
				adLoader = new DrawAdController(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
				case 11:
					adLoader = new InteractionSource(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
					break;
			// Types 6, 8, 12 and any other unlisted number leave adLoader null, as does the -1
			// used for a missing config.
			default:
				break;
			}
		}

		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}

		if (adLoader != null) {
			StringDecoder.decode("");
			adLoader.getClass().getSimpleName();
		} else {
			StringDecoder.decode("");
			StringDecoder.decode("");
		}


		if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}

		// The result is null when either source check failed or the ad type had no case.
		return adLoader;
	}
}
