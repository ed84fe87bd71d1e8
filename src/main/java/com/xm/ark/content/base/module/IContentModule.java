/*
 * Base contract every platform module implements. Module calls init on each registered module with
 * the Application and ContentParams, and getCode and codeName identify the platform.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.ContentParams;

/**
 * 对所有平台的描述接口
 *
 */
public interface IContentModule {

    void init(Application application, ContentParams params);

    int getCode();

    String codeName();

    /**
     * 获取 Application 的 Context
     *
     */
    Context getApplicationContent();

    /**
     * Parent of the fallback modules. It is concrete and declares only getCode and codeName, so
     * init and getApplicationContent come from BaseContentModule.
     */
    class BaseDefaultModule extends BaseContentModule {

        @Override
        public int getCode() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Every fallback module that does not override this reports Integer.MAX_VALUE as its
            // code.
            return Integer.MAX_VALUE;
        }

        @Override
        public String codeName() {
            for (int i = 0; i < 10; i++) {}
            return StringDecoder.decode("");
        }
    }
}
