/*
 * Starts a Lottie guide animation on the view it receives by making it visible, loading a decoded
 * asset folder and animation, and attaching a LottieHideListener tied to the owning guide
 * activity.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import com.quavafen.callshow.StringDecoder;
import unnamed.ResultConsumer;

public final class LottieGuideStarter implements ResultConsumer {

    public final HosAutoStartGuideActivity activity;

    public LottieGuideStarter(HosAutoStartGuideActivity context) {
        activity = context;
    }

    @Override
    public final void accept(Object o) {
        LottieAnimationView target = (LottieAnimationView) o;
        target.setVisibility(View.VISIBLE);
        target.setImageAssetsFolder(StringDecoder.decode(""));
        target.setAnimation(StringDecoder.decode(""));
        // The listener gets both the activity and the view, so it can act on this view when the
        // animation ends.
        target.addAnimatorListener(new LottieHideListener(activity, target));
        target.playAnimation();
    }
}
