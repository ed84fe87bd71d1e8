/*
 * Provides a feed (in-stream) ad source on top of KuaishouBiddingAdLoader. requestBiddingLoad
 * builds a scene for one ad sized to the banner container and hands loading to a
 * FeedAdLoadCallback through runWhenSdkReady. feedAd and adInteractionListener are not assigned in
 * this file but are package-visible. doShow attaches the ad's view to the banner container using
 * both fields, and getAdvertisersInformation reads feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

import com.quavafen.callshow.StringDecoder;

/**
 * 描述：信息流广告
 */
public class KsFeedAdAdapter extends KuaishouBiddingAdLoader {

    /**
     * Null until assigned from outside this file; doShow checks for that, but
     * getAdvertisersInformation does not.
     */
    KsFeedAd feedAd;
    KsFeedAd.AdInteractionListener adInteractionListener;

    public KsFeedAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConItem, IAdListener adListener, AdWorkerParams adWorkerParams, String user_id) {
        super(ctx, adSource, positionConItem, adListener, adWorkerParams, user_id);
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check skips a view that is already attached, since Android's addView throws
        // IllegalStateException for a child that has a parent. A missing activity, params or
        // container also skips the show silently.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null
                && params != null && params.getBannerContainer() != null) {
            // The interaction listener is set right before the view is attached, so events after
            // attachment reach it.
            feedAd.setAdInteractionListener(adInteractionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 反射读取 SDK 内部保存的广告信息
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);

        AdInfo info = (AdInfo) field.get(feedAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }


    @Override
    protected void requestBiddingLoad() {
        KsScene.Builder builder = buildScene();
        // Requests a single ad, because feedAd holds just one.
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A container that has not been laid out reports width 0, and in that case the builder
            // keeps its own default width.
            if (width != 0) {
                builder.width(width);
            }
        }

        // The callback receives this adapter and the configured builder, so it can load and then
        // store the result.
        runWhenSdkReady(new FeedAdLoadCallback(this, builder));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
