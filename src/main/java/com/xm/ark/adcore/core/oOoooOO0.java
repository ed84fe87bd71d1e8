package com.xm.ark.adcore.core;

import android.app.Application;

/**
 * SDK 的 Application（混淆名，取自 {@link SdkBootstrap}）
 */
public class oOoooOO0 {

    public static Application o00000OO() {
        return SdkBootstrap.getApplication();
    }
}
