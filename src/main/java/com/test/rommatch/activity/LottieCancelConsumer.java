/*
 * Shared, stateless ResultConsumer that stops a LottieAnimationView and detaches all of its
 * animator listeners, so none of their callbacks run later.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultConsumer;

public final class LottieCancelConsumer implements ResultConsumer {
    public static final LottieCancelConsumer INSTANCE;

    @Override
    public final void accept(Object o) {
        LottieAnimationView lottie = (LottieAnimationView) o;
        // The animation is cancelled while the listeners are still attached, and they are detached
        // only afterwards.
        lottie.cancelAnimation();
        lottie.removeAllAnimatorListeners();
    }

    private LottieCancelConsumer() {
    }

    static {
        INSTANCE = new LottieCancelConsumer();
    }
}
