/*
 * One editable row of the ad debug page: the entered text is passed to SplashTestActivity.launch,
 * and the return value tells the row whether the launch went through.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class AdShowDebug$1 extends DebugModelItemEditFac$DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug this$0;

    AdShowDebug$1(AdShowDebug adShowDebug) {
    }

    @Override
    public String showTitle() {
        String str = StringDecoder.decode("");
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return str;
    }

    @Override
    public String defaultValue() {
        String str = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    /**
     * Returns true once launch returns without throwing; any exception is printed and reported as
     * false.
     */
    @Override
    public boolean onChangeValue(Context context, String str) {
        try {
            SplashTestActivity.launch(context, str);
            boolean z = true;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
    }
}
