/*
 * Source loader that never fetches an ad: once initialised it reports a load failure whose message
 * is built from adType, sourceType and adPlatform, and moves the cascade on to the next loader.
 * Its failure callback builds a formatted message from the loader's class name, scene ad id,
 * position id and a source name.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.StringHelper;

public class StatAdLoader extends BaseSourceLoader {

    protected StatAdLoader(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem aDPosItem,
                           IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, aDPosItem, listener, params, sceneAdId);

        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {
        StringBuilder messageBuilder = StringHelper.newBuilderTouch("");
        messageBuilder.append(StringDecoder.decode(""));
        StringHelper.appendIntEncoded(messageBuilder, adType, "");
        StringHelper.appendEncodedSecond(messageBuilder, sourceType, "");
        messageBuilder.append(adPlatform);
        messageBuilder.append(StringDecoder.decode(""));
        // The failure is recorded before loadNext, so it is reported before the next loader in the
        // cascade starts.
        loadFailStat(messageBuilder.toString());
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onLoadAdFailed(String str) {
        String str2 = sourceType;
        // adPlatform stands in for the source name when sourceType is empty or equals the decoded
        // constant.
        if (TextUtils.isEmpty(str2) || StringDecoder.decode("").equals(str2)) {
            str2 = adPlatform;
        }
        // Locale.CHINA fixes number and text formatting, whatever the device locale.
        String.format(Locale.CHINA, StringDecoder.decode(""), StatAdLoader.class.getSimpleName(), sceneAdId, positionId, str2);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
