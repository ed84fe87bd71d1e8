package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * 放进容器里的一个不可见的 View：容器或它自己离开界面时通知监听者
 */
public class ObservableRemoveView extends View {

    private OnRemoveListener onRemoveListener;

    public ObservableRemoveView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OnRemoveListener listener = onRemoveListener;
        onRemoveListener = null;
        if (listener != null) {
            listener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
