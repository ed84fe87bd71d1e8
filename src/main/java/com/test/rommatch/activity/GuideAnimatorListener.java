package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * The Huawei auto-start guide's taps: once the finger is in place it moves down the page and
 * turns the three switches on one after the other, goes back, and the guide plays again.
 */
final class GuideAnimatorListener extends AnimatorListenerAdapter {
    private final PermissionHwGuideActivity activity;
    private final ObjectAnimator[] steps;

    GuideAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator toSecond, ObjectAnimator toThird,
                          ObjectAnimator toFourth, ObjectAnimator past, ObjectAnimator back,
                          ObjectAnimator enterX, ObjectAnimator enterY) {
        this.activity = activity;
        this.steps = new ObjectAnimator[]{toSecond, toThird, toFourth, past, back};
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            play(0);
        }
    }

    private void play(int index) {
        PermissionHwGuideActivity.startDelayedAnimator(activity, steps[index], new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                steps[index].removeListener(this);
                if (activity.isFinishing()) {
                    return;
                }
                if (index == 0) {
                    activity.switchBtn2.setChecked(true);
                } else if (index == 1) {
                    activity.switchBtn3.setChecked(true);
                } else if (index == 2) {
                    activity.switchBtn4.setChecked(true);
                }
                if (index + 1 < steps.length) {
                    play(index + 1);
                } else {
                    activity.switchBtn2.setChecked(false);
                    activity.switchBtn3.setChecked(false);
                    activity.switchBtn4.setChecked(false);
                    activity.animatorSet.start();
                }
            }
        });
    }
}
