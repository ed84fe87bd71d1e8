package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

/**
 * 服务实现的基类：保存初始化时传入的 Application
 */
@Keep
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        return mApplication;
    }
}
