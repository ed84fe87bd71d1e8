package com.xm.ark.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * 点击测试环境提示条时把它从页面上移除
 */
public class TestTipClickListener implements View.OnClickListener {

    private final ViewGroup decor;

    public TestTipClickListener(ViewGroup decor) {
        this.decor = decor;
    }

    @Override
    public void onClick(View v) {
        decor.removeView(v);
    }
}
