/*
 * Adapts a Baidu NativeResponse to the app's NativeAd contract. The getters read title,
 * description, icon, images, brand and logo from the response, and getAdvancedView builds a video
 * view for video ads. Registration goes through the list form of doRegister, whose SDK callbacks
 * report exposure, exposure failure and clicks through notifyAdShow, notifyAdShowFailed and
 * notifyAdClick. The single-view doRegister delegates to the list form only when its reflective
 * lookup on NativeAd fails. The video view and the image list are built once and cached on this
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Created by getAdvancedView on its first call for a video ad, then returned as it is on later
     * calls.
     */
    protected XNativeView xNativeView;
    /**
     * Used only to construct the video view; the button text reads resources from the SdkBootstrap
     * application instead.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse adInfo, IAdListener listener) {
        super(adInfo, listener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup rootView, @NonNull View clickView) {
        boolean hasOldApi = true;
        try {
            // Looks up a method declared directly on NativeAd with (ViewGroup, List) parameters,
            // its name taken from StringDecoder. getDeclaredMethod ignores inherited methods. If
            // the method is found, hasOldApi stays true and nothing is registered here.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class,
                    List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasOldApi = false;
        }
        if (!hasOldApi) {
            StringDecoder.decode("");
            // When the lookup fails, the single click view is wrapped in a one-element list and
            // registered through the list overload.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(rootView, clickViews);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAdTag() {
        // Returns a mipmap resource id for the logo, not an image; the remote logo comes from
        // getAdTagUrl.
        int adLogo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLogo;
    }

    @Override
    public String getAdTagUrl() {
        String logUrl = StringDecoder.decode("");
        NativeResponse ad = mNativeAdObj;
        // The first call's result is discarded. Only the second assignment, the response's Baidu
        // logo URL, is returned, and it overwrites the decoded starting value.
        ad.getBaiduLogoUrl();
        logUrl = ad.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return logUrl;
    }

    @Override
    public View getAdvancedView() {
        // Only a response with a non-empty video URL and a positive duration gets a view. An image
        // ad, or a video ad reporting duration 0, falls through to null.
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
            if (null == xNativeView) {
                xNativeView = new XNativeView(context);
                // 设置是否显示进度
                xNativeView.setShowProgress(true);
                // 设置进度条颜色
                xNativeView.setProgressBarColor(Color.GRAY);
                // 设置进度背景色
                xNativeView.setProgressBackgroundColor(Color.BLACK);
                // 设置进度条高度
                xNativeView.setProgressHeightInDp(1);
                // The ad item is bound before render, so the rendered view plays this response.
                // Because the view is reused, later calls never rebind or re-render it.
                xNativeView.setNativeItem(mNativeAdObj);
                xNativeView.render();
            }

            XNativeView view = xNativeView;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return view;
        }
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    public String getBtnText() {
        // Uses the download string for app ads (action type 2 in isIsApp) and the detail string
        // for every other action type.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        Resources res = SdkBootstrap.getApplication().getResources();
        String btnText = res.getString(resId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        String description = mNativeAdObj.getDesc();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return description;
    }

    @Override
    public String getIconUrl() {
        String urlImageIcon = mNativeAdObj.getIconUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return urlImageIcon;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call and cached in mImageUrlList, and a single image URL
        // wins over multi-picture URLs. Example: image "a" with multi-pics [b, c] gives [a]; no
        // image with [b, c] gives [b, c]; neither gives an empty list, which stays cached.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageUrlList;
    }

    @Override
    public String getSource() {
        String source = mNativeAdObj.getBrandName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return source;
    }

    @Override
    public String getSourceType() {
        // The value does not depend on the response; it is whatever StringDecoder.decode returns
        // for its constant.
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 counts as an app ad. Any other code counts as not an app, which also
        // selects the detail button text.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup rootView, @NonNull List<View> clickViews) {
        View exposureView = rootView;
        // With no ad object or no click views, nothing is registered, so none of the callbacks
        // below can fire and notifyAdShow is never called.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            // 未传入容器时，取第一个点击视图或其父视图作为容器
            if (rootView == null) {
                // A null container is handled even though rootView is annotated non-null. A first
                // click view that is a ViewGroup becomes the container itself; otherwise its
                // parent is used, so a TextView inside a FrameLayout makes that FrameLayout the
                // container. A detached view leaves both null.
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    rootView = (ViewGroup) firstView;
                    exposureView = rootView;
                } else if (firstView.getParent() != null) {
                    rootView = (ViewGroup) firstView.getParent();
                    exposureView = rootView;
                } else {
                    rootView = null;
                    exposureView = null;
                }
            }
            // exposureView is reassigned above, so a final copy is needed for the anonymous
            // listener to capture it.
            final View impressionView = exposureView;
            mNativeAdObj.registerViewForInteraction(rootView, clickViews, clickViews,
                    new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // On exposure, the impression is recorded against the container view before
                    // listeners are told through notifyAdShow.
                    mNativeAdObj.recordImpression(impressionView);
                    BaiduNativeAd.this.notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADExposureFailed(int code) {
                    String errorMsg = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each get their own decoded message, and other codes keep
                    // the default one. Either way, the raw code is passed to ErrorInfo unchanged.
                    switch (code) {
                        case 1:
                            errorMsg = StringDecoder.decode("");
                            break;
                        case 3:
                            errorMsg = StringDecoder.decode("");
                            break;
                        case 4:
                            errorMsg = StringDecoder.decode("");
                            break;
                        case 5:
                            errorMsg = StringDecoder.decode("");
                            break;
                        default:
                            break;
                    }
                    BaiduNativeAd.this.notifyAdShowFailed(new ErrorInfo(code, errorMsg));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // This is the only click callback that reaches listeners; onAdUnionClick and
                    // onADStatusChanged forward nothing.
                    BaiduNativeAd.this.notifyAdClick();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
