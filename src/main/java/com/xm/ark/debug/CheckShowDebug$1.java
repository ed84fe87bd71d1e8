/*
 * Copyable row on the check debug page whose showTitle returns a decoded fixed string as its
 * label.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class CheckShowDebug$1 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    CheckShowDebug this$0;

    CheckShowDebug$1(CheckShowDebug checkShowDebug) {
    }

    /**
     * The label does not depend on any state of the row.
     */
    @Override
    public String showTitle() {
        String str = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    @Override
    public String defaultValue() {
        // the outer instance is never set, so this always throws
        throw null;
    }
}
