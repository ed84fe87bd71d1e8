package com.xm.ark.adcore.ad.view;

import android.animation.ValueAnimator;

/**
 * Moves a {@link WebTaskProgressView} on with its running step, up to the progress it is heading for.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WebTaskProgressView view;

    ProgressUpdateListener(WebTaskProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.animatedProgress = (float) animation.getAnimatedValue();
        view.setProgress(Math.min(view.accumulatedProgress + view.animatedProgress, view.targetProgress));
    }
}
