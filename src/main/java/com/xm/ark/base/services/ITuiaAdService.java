package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface ITuiaAdService extends IModuleService {
    /**
     * 调用狐狸的推啊
     */
    void launchTuia(Context context,String appKey, int appChannel, SceneAdPath sceneAdPath);

    Object generateTuiaFoxAdSource();

    @Keep
    public final class EmptyService extends BaseModuleService implements ITuiaAdService {
       public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void launchTuia(final Context context,final String appKey,final int appChannel,final SceneAdPath sceneAdPath) {if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

        @Override
        public Object generateTuiaFoxAdSource() {
        Object aObj = new Object();if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}return aObj;
     }
     }
}
