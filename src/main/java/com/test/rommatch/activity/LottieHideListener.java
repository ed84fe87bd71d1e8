/*
 * Animator listener that, when the animation it is attached to ends, stops the LottieAnimationView
 * passed at construction and hides it with GONE.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

class LottieHideListener extends AnimatorListenerAdapter {
    final LottieAnimationView lottieView;

    LottieHideListener(HosAutoStartGuideActivity activity, LottieAnimationView lottieAnimationView) {
        lottieView = lottieAnimationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The Lottie view is cancelled before it is hidden, so it does not keep running frames
        // while it is gone.
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.GONE);
    }
}
