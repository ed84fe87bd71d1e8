package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface IAliLoginService extends IModuleService {
    void callAliLoginAuthorize(Activity activity, IAliCallback callback);
     @Keep public final class EmptyService extends BaseModuleService implements IAliLoginService {
     public static final String ERROR_MSG = StringDecoder.decode("");
    @Override
    public void callAliLoginAuthorize(final Activity activity,final IAliCallback callback) {if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }
     }
}
