package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of a step of a {@link WebTaskProgressView}: keeps the progress reached, runs the next step
 * while the target is ahead, and the view's complete task once it is full.
 */
class ProgressAnimatorListener extends AnimatorListenerAdapter {

    final WebTaskProgressView view;

    ProgressAnimatorListener(WebTaskProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.accumulatedProgress = Math.min(view.accumulatedProgress + view.animatedProgress, view.targetProgress);
        view.animatedProgress = 0;
        if (view.accumulatedProgress >= 100) {
            if (view.completeRunnable != null) {
                view.completeRunnable.run();
            }
        } else if (view.accumulatedProgress < view.targetProgress) {
            WebTaskProgressView.startAnimation(view);
        }
    }
}
