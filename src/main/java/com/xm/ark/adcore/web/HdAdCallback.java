/*
 * Receives a loaded ad for CommonWebViewActivity and shows the ad image as a square GIF view in
 * the action bar's menu container. This only happens when the activity is still alive and has an
 * action bar.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.utils.PxUtils;

import unnamed.AdCallbackLogger;

class HdAdCallback extends AdCallbackLogger {
    final CommonWebViewActivity activity;
    HdAdCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(HdAdData data) {
        // A load that completes after the activity is destroyed is discarded, so no view is
        // attached to a dead window.
        if (activity.isDestory()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (activity.actionBar != null) {
            SceneGifView sceneGifView = new SceneGifView(activity.getActivity());
            sceneGifView.setImageUrl(data.getImage());

            // The ad data is bound to the new view before the view is added; width and height are
            // both 35 dp converted to pixels.
            data.bindView(sceneGifView);
            activity.actionBar.getMenuContainer().addView(sceneGifView, PxUtils.dip2px((float) 35), PxUtils.dip2px((float) 35));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
