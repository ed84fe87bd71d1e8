/*
 * Adapts a TTNativeAd to the NativeAd contract: the getters read title, text, icon and images
 * straight from the wrapped object. Registration hands the click views to
 * registerViewForInteraction, whose click and show callbacks become the base class's notifyAdClick
 * and notifyAdShow. unRegisterView destroys the wrapped ad.
 */
package com.xm.ark.adcore.ad.data.result;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends NativeAd<TTNativeAd> {

    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd nativeAdObj, IAdListener adListener, AdLoader adLoader) {
        super(nativeAdObj, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
      return StringDecoder.decode("");
    }

    @Override
    public String getBtnText() {
        String btTxt = mNativeAdObj.getButtonText();
        // TextUtils.isEmpty covers both null and "", so either one falls back to a decoded default
        // text.
        return TextUtils.isEmpty(btTxt) ? StringDecoder.decode("") : btTxt;
    }

    @Override
    public String getAdDiscountTag() {
        String discount = "";
        Map<String, Object> mediaExtraInfo =  ((TTNativeAd) mNativeAdObj).getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            // Any failure, such as a missing key giving null or a value that is not a JSONObject,
            // is swallowed and leaves the empty default.
            try {
                JSONObject jsonObject=(JSONObject)mediaExtraInfo.get(StringDecoder.decode(""));
                discount=jsonObject.optString(StringDecoder.decode(""));
            } catch (Exception e) {

            }
        }
        return discount;
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj.getIcon();
        // The icon is optional, so a missing TTImage yields a null URL instead of an exception.
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public boolean isIsApp() {
        // 4: download interaction type
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in mImageUrlList; a null image list caches an empty list, and
        // later calls return that same list even if the ad's images change.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (TTImage ttImage : imageList) {
                    mImageUrlList.add(ttImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {
        try {
            // Errors from destroy are ignored, so unregistering never throws.
            mNativeAdObj.destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void doRegister(@NonNull final ViewGroup container, @NonNull final View clickView){
        boolean suc = false;
        // Looks up a NativeAd method taking (ViewGroup, List) under a decoded name; when it is
        // found, this method registers nothing itself.
        try {
            // Only fall back to the list-based registration if the base class lacks it
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            suc = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!suc){
            StringDecoder.decode("");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);

        }
    }

    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull final List<View> clickViews) {
        // Without a wrapped ad or at least one view there is nothing to bind, so this returns
        // before setting the download listener.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }
        ViewGroup finalContainer;
        // With no container, the first click view is used if it is itself a ViewGroup, else its
        // parent; a detached plain view leaves the container null.
        if (container == null) {
            View view = clickViews.get(0);
            if (view instanceof ViewGroup) {
                finalContainer = (ViewGroup) view;
            } else if (view.getParent() != null) {
                finalContainer = (ViewGroup) view.getParent();
            } else {
                finalContainer = null;
            }
        } else {
            finalContainer = container;
        }

        // Both lists are copies of clickViews, so every click view is registered as a normal and
        // as a creative target, and later changes to the caller's list do not reach the ad.
        List<View> registerViews = new ArrayList<>(clickViews);
        List<View> creativeViews = new ArrayList<>(clickViews);
        // Set before registerViewForInteraction so the listener is in place when the ad is bound.
        mNativeAdObj.setDownloadListener(new AppDownloadListener());

        ((TTNativeAd) mNativeAdObj).registerViewForInteraction(finalContainer, registerViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();

            }
        });
    }
}
