package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;

/**
 * 各平台模块的基类：初始化时记下 Application，并由平台决定能否使用
 */
public abstract class BaseContentModule implements IContentModule {

    private Application application;

    private boolean initialized;

    @Override
    public final void init(Application application, ContentParams params) {
        this.application = application;
        initialized = nativeInit(application, params);
    }

    /**
     * 平台自身的初始化，返回平台能否使用
     */
    public boolean nativeInit(Application application, ContentParams params) {
        return true;
    }

    /**
     * 平台已初始化且可以使用
     */
    public boolean checkInit() {
        return initialized;
    }

    @Override
    public Context getApplicationContent() {
        return application;
    }
}
