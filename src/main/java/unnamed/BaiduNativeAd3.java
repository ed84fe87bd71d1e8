/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd type. Getters read title, description, icon,
 * images, brand and logo from the wrapped response in mNativeAdObj. The list form of doRegister
 * binds the caller's views, so that Baidu's exposure and click callbacks become the base class's
 * show and click notifications. The single-view doRegister first probes NativeAd by reflection and
 * delegates to the list form only when that probe fails. getAdvancedView and getImageUrlList each
 * compute their result once and then return the cached value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAd<NativeResponse> {
    /**
     * Created on the first getAdvancedView call and returned on every later call.
     */
    private XNativeView nativeView;
    /**
     * Used only to construct the XNativeView.
     */
    private Context context;

    public BaiduNativeAd3(Context context, NativeResponse rawAd, IAdListener adListener) {
        super(rawAd, adListener);
        this.context = context;
    }

    /**
     * 注册view
     * @param container
     * @param contentView
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View contentView) {
        // getDeclaredMethod looks only at NativeAd's own declarations. When the named method is
        // found there, this overload registers nothing itself.
        boolean hasMildyClickMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMildyClickMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!hasMildyClickMethod) {
            StringDecoder.decode("");
            // The single content view becomes the whole click list passed to the list overload.
            List<View> contentViews = new ArrayList<>();
            contentViews.add(contentView);
            doRegister(container, contentViews);
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    public int getAdTag() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns a drawable resource id for the logo rather than a URL; getAdTagUrl supplies the
        // URL form.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // The first call configures a 1 dp gray-on-black progress bar, binds the response and
        // renders. Later calls return the same view without rendering again.
        if (null == nativeView) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nativeView;
    }

    @Override
    public String getBtnText() {
        // Resources come from SdkBootstrap's application, not from the stored context. Only app
        // ads (see isIsApp) get the download label.
        String btnText = isIsApp() ? SdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download) :
                SdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        for (int i = 0; i < 10; i++) {

        }
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Filled once and cached. A single image URL wins; the multi-picture list is used only
        // when that URL is empty. For example, an empty image URL with three multi-pictures gives
        // three entries, and having neither caches an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (null != mNativeAdObj.getMultiPicUrls() && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mImageUrlList;

    }

    @Override
    public String getSource() {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        // Decoded on every call; the value does not depend on the response.
        String sourceType = StringDecoder.decode("");
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Only action type 2 counts as an app ad, which decides the button text in getBtnText.
        return mNativeAdObj.getAdActionType() == 2;
    }

    /**
     * 注册view，点击回调
     *
     * @param container      容器
     * @param clickViewList    点击的view
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // Nothing is registered when the response is missing or the click list is null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {

            // Without a container, the first click view is used if it is a ViewGroup, otherwise
            // its parent, otherwise null.
            if (container == null) {
                View clickParentView = clickViewList.get(0);
                if (clickParentView instanceof ViewGroup) {
                    container = (ViewGroup) clickParentView;
                } else if (clickParentView.getParent() != null) {
                    container = (ViewGroup) clickParentView.getParent();
                } else {
                    container = null;
                }
            }
            // A final copy is needed because container is reassigned above and the anonymous
            // listener can only capture an effectively final variable.
            final View registerContainer = container;


            // The same list is passed for both view arguments, so every click view is registered
            // in both roles.
            mNativeAdObj.registerViewForInteraction(container, clickViewList, clickViewList,
                    new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            StringDecoder.decode("");
                            // On exposure, the impression is recorded against the resolved
                            // container before the base class is told the ad was shown.
                            mNativeAdObj.recordImpression(registerContainer);
                            notifyAdShow();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }

                        }

                        @Override
                        public void onADExposureFailed(int reason) {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClick() {
                            StringDecoder.decode("");
                            // Forwards Baidu's click to the base class's click notification.
                            BaiduNativeAd3.this.notifyAdClick();
                            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            if (0x4000000L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public  void unRegisterView() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
