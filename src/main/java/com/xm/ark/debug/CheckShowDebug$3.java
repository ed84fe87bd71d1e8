/*
 * Copyable row on the check debug page whose showTitle returns a decoded fixed string as its
 * label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class CheckShowDebug$3 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$3(CheckShowDebug checkShowDebug) {
    }

    /**
     * The label is decoded again on each call.
     */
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
        // the outer instance is never set, so this always throws
        throw null;
    }
}
