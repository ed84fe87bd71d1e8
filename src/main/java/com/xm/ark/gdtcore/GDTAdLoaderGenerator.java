/*
 * Builds the ad loader for one ad position by matching the ad source's type and the position
 * config's ad type. createLoader first returns null for any source whose type doesn't equal the
 * decoded name, ignoring case. It then reads both values again and, only on an exact match, maps
 * each supported ad type number to one loader class, passing every class the same six constructor
 * arguments. Each chosen class is held in an AbstractBiddingAdLoader variable, so each must extend
 * it. A null result means this generator built nothing, whether the cause was the source, a
 * missing config or an unsupported ad type.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AbstractBiddingAdLoader;
import unnamed.GdtEmbeddedAdLoader;
import unnamed.GdtIconAdLoader;
import unnamed.GdtInterstitialAdLoader;
import unnamed.GdtInterstitialAdapter;
import unnamed.GdtInterstitialWorker;
import unnamed.GdtNativeExpressAdLoader;
import unnamed.GdtRewardVideoWorker;
import unnamed.NativeUnifiedAdLoader;
import unnamed.QqBannerAd;
import unnamed.RewardVideoFallbackAd;
import unnamed.RewardVideoSource;
import unnamed.StringHelper;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator
{

	@Override
	public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
								 IAdListener listener, AdWorkerParams adWorkerParams, String positionId)
	{

		// A null source gives an empty type and a null config gives -1. Since -1 matches no case
		// below, a missing config always ends in null.
		String sourceType = adSource != null ? adSource.getSourceType():"";
		int adType = positionConfigItem != null ? positionConfigItem.getAdType():-1;
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		boolean isGdtAd = sourceType.equalsIgnoreCase(

				(StringDecoder.decode("")));
		// Non-matching sources return here, before any loader class is touched.
		if (!isGdtAd)
		{
			if (StringHelper.timestampAfterCheck("","") < Build.VERSION.SDK_INT) {
				System.out.println("i am a java");
			}
			return null;
		}

		// Both values are read again instead of reused. For the same objects this gives the same
		// result as above unless getSourceType or getAdType change between calls.
		String switchSourceType = adSource != null ? adSource.getSourceType():"";
		adType = positionConfigItem != null ? positionConfigItem.getAdType():-1;

		AbstractBiddingAdLoader adLoader = null;
		// only the exact source type (compared case-sensitively) gets a loader
		if (switchSourceType.hashCode() == 70423 && switchSourceType.equals(StringDecoder.decode("")))
		{
			// pick the loader by ad type
			switch (adType)
			{
			// Type 6 is the only type GDTSource.canCache accepts, and, together with 12, one of
			// the two that GDTSource.isVideoAd reports as video.
			case 6:
				adLoader = new GdtRewardVideoWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 7:
				adLoader = new GdtInterstitialAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 8:
				adLoader = new GdtNativeExpressAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 9:
				adLoader = new GdtInterstitialAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 10:
				adLoader = new QqBannerAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 11:
				adLoader = new NativeUnifiedAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 12:
				adLoader = new GdtInterstitialWorker(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 13:
				adLoader = new RewardVideoFallbackAd(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
				// The cases are not in numeric order, so check the whole switch before adding a
				// number.
				case 3:
					adLoader = new RewardVideoSource(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
					break;
			case 22:
				adLoader = new GdtIconAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			case 23:
				adLoader = new GdtEmbeddedAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
				break;
			// Any other ad type, for example 1, 2, 4, 5 or 14 to 21, leaves adLoader null.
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

		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}

		// The result is null when either source check failed or the ad type had no case.
		return adLoader;
	}
}
