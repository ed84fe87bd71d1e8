package com.xm.ark.support.views.others;

import android.view.animation.Animation;

/**
 * 动画监听的空实现，子类只覆写需要的回调
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
