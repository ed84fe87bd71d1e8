/*
 * Extends BaseNetController for web loading: it hands the context straight to the base constructor
 * and answers getFunName with a string from StringDecoder.decode, inheriting every other behavior.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

/**
 * 描述 : 网络加载器
 */
public class WebViewNetController extends BaseNetController {


    public WebViewNetController(Context context) {
        super(context);
    }

    /**
     * The returned name is the only piece this subclass supplies to the base controller.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return funName;
    }
}
