/*
 * Copyable row on the check debug page. The label is a decoded fixed string, and the value shown
 * comes from PermissionConfig2.getDebugValue().
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;
import com.xm.ark.standard.PermissionConfig2;

class CheckShowDebug$2 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$2(CheckShowDebug checkShowDebug) {
    }

    @Override
    public String showTitle() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    /**
     * The value is fetched on each call, so the row reflects PermissionConfig2's current debug
     * value at the time it is read.
     */
    @Override
    public String defaultValue() {
        String value = PermissionConfig2.getDebugValue();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
