/*
 * Adapts HdAdData to NativeAd: its label serves as both title and source, and its single image
 * serves as icon and only list entry. Fields it lacks return null, 0 or false.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongNativeAd extends NativeAd<HdAdData> {

    public HudongNativeAd(HdAdData nativeAdObj, @Nullable IAdListener adListener) {
        super(nativeAdObj, adListener);
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public int getAdTag() {
        // Zero is not a valid drawable resource id, so no tag image is supplied.
        return 0;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getImage();
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public List<String> getImageUrlList() {
        // A new list is built on each call; it holds one entry even when getImage returns null.
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(mNativeAdObj.getImage());
        return arrayList;
    }

    @Override
    public void unRegisterView() {
    }

    /**
     * Only the single-view path is overridden, so the list-based registerView reaches the empty
     * base doRegister. The container is ignored, and a show is reported as soon as the view is
     * registered.
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        mNativeAdObj.registerView(clickView);
        notifyAdShow();
    }
}
