/*
 * Copyable row on the check debug page whose showTitle returns a decoded fixed string as its
 * label.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class CheckShowDebug$4 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$4(CheckShowDebug checkShowDebug) {
    }

    /**
     * The label does not depend on device state.
     */
    @Override
    public String showTitle() {
        String str = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Override
    public String defaultValue() {
        // the outer instance is never set, so this always throws
        throw null;
    }
}
