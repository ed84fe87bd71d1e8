/*
 * Attaches the stored listener to the stored ObjectAnimator and starts it in one step, so both
 * happen whenever this Runnable is posted or run.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class AnimatorStartRunnable implements Runnable {
    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    public AnimatorStartRunnable(ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public final void run() {
    // The listener is added before start() so that it also receives the start callback; each extra
    // run adds the same listener again.
    animator.addListener(listener);
        animator.start();
    }
}
