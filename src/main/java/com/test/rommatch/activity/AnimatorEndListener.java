package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the vivo guide's tap has faded, the guide moves on to its next step. */
final class AnimatorEndListener extends AnimatorListenerAdapter {
    private final PermissionVivoGuideActivity activity;

    AnimatorEndListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.advanceStep();
        }
    }
}
