/*
 * Wraps an ad SDK NativeResponse as the app's NativeAd: the getters read text, images and logos
 * from the response, and registration binds views to its exposure and click callbacks. The
 * single-view doRegister hands off to the list version only when a reflective lookup of a
 * (ViewGroup, List) method declared on NativeAd fails. The list version picks a container and an
 * anchor view, registers the views, and maps exposure to recordImpression plus notifyAdShow and
 * clicks to notifyAdClick.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告的model
 */
public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse nativeAdObj, IAdListener adListener) {
        super(nativeAdObj, adListener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup nativeAdContainer, @NonNull View clickView) {
        // Starts true and is cleared only by the catch, because getDeclaredMethod sees only
        // methods declared directly on NativeAd; when the lookup succeeds, this override returns
        // without registering anything.
        boolean hasOverLoad = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasOverLoad = false;
        }
        //父类中找不到该方法时，直接调用列表版本
        if (!hasOverLoad) {
            StringDecoder.decode("");

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickView);
            this.doRegister(nativeAdContainer, clickableViews);

        }
    }

    /**
     *
     * @param container 包含广告的View
     * @param clickableViews 需要注册的可点击的View
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // Does nothing when no response is wrapped or the list is null or empty; the same list is
        // then passed as both view-list arguments of registerViewForInteraction.
        if (mNativeAdObj != null) {
            if (clickableViews != null && clickableViews.size() > 0) {

                ViewGroup adContainer = null;
                // anchor is assigned exactly once on every branch, so it stays effectively final
                // and the anonymous listener below can capture it.
                View anchor;
                if (container != null) {
                    adContainer = container;
                    anchor = container;
                } else {
                    //这里用第一个view本身（是ViewGroup时）或其父ViewGroup作为adContainer
                    View first = clickableViews.get(0);
                    // Example: with a null container and a TextView inside a FrameLayout, the
                    // TextView is not a ViewGroup, so its parent FrameLayout becomes both
                    // adContainer and anchor; a view with no parent leaves adContainer and anchor
                    // null.
                    if (first instanceof ViewGroup) {
                        adContainer = (ViewGroup) first;
                        anchor = first;
                    } else if (first.getParent() != null) {
                        adContainer = (ViewGroup) first.getParent();
                        anchor = adContainer;
                    } else {
                        anchor = null;
                    }
                }

                ((NativeResponse) mNativeAdObj).registerViewForInteraction(adContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                    // On exposure the impression is recorded against the chosen anchor, which may
                    // be null, before the show is reported to the listener.
                    @Override
                    public void onADExposed() {
                        StringDecoder.decode("");
                        ((NativeResponse) mNativeAdObj).recordImpression(anchor);
                        notifyAdShow();
                    }

                    @Override
                    public void onADExposureFailed(int i) {

                    }

                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        notifyAdClick();
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                    @Override
                    public void onAdUnionClick() {

                    }
                });
            }
        }
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String
    getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in mImageUrlList, so later calls return the same list. The single
        // image URL wins, and the multi-picture list is used only when that URL is empty. Example:
        // imageUrl "a" with two multi-pics gives ["a"]; an empty imageUrl with two multi-pics
        // gives both; neither gives an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public boolean isIsApp() {
        // True only when getAdActionType() returns exactly 2; getBtnText uses this to choose its
        // label.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public String getBtnText() {
        // Download label for app ads, detail label otherwise, resolved through the application
        // resources from SdkBootstrap.
        int strId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        return SdkBootstrap.getApplication().getResources().getString(strId);
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }
}
