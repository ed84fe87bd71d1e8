package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * 展示插屏样式原生广告的对话框
 */
public class NativeInteractionDialog extends Dialog {

    public NativeInteractionDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
