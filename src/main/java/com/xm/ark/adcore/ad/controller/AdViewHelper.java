package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

/**
 * 广告视图从界面上移除时的回调（解绑生命周期、注销或销毁广告）
 */
public class AdViewHelper {

    /**
     * view 为空时在容器离开界面时回调，否则在 view 离开容器时回调
     */
    public static void attach(ViewGroup container, View view, ObservableRemoveView.OnRemoveListener listener) {
        View target = view != null ? view : container;
        if (target == null || listener == null) {
            return;
        }
        if (target instanceof ViewGroup) {
            ObservableRemoveView removeView = new ObservableRemoveView(target.getContext());
            removeView.setOnRemoveListener(listener);
            ((ViewGroup) target).addView(removeView, 0, 0);
        } else {
            target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onRemove();
                }
            });
        }
    }

    /**
     * 广告视图离开容器后销毁广告
     */
    public static void attachWithDestroy(ViewGroup container, View adView, ObservableRemoveView.OnRemoveListener destroy) {
        attach(container, adView, destroy);
    }

    /**
     * 原生广告视图离开容器后注销它的点击绑定
     */
    public static void bindView(ViewGroup container, ViewGroup adContainer, ObservableRemoveView.OnRemoveListener unregister) {
        attach(container, adContainer, unregister);
    }
}
