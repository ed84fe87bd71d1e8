/*
 * Keeps the Application passed to init in a static field and returns its application context; init
 * must run before getContext, which otherwise throws IllegalStateException.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class BaseApplicationProxy {

    private static Application sApplication;


    public static Context getContext() {
        if (sApplication == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            throw exception;
        }
        Context context = sApplication.getApplicationContext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    /**
     * A later call replaces the stored application, and nothing here stops a null.
     */
    public static void init(Application application) {
        sApplication = application;
    }


}
