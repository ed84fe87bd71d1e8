/*
 * Supplies a debug row that shows the activity channel of the device-activation bean captured at
 * construction.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$3 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    /**
     * May be null. When it is, defaultValue returns a decoded placeholder instead of reading the
     * channel.
     */
    final DeviceActivateBean deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        this.deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String showTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        // A non-null bean's activityChannel is returned as it is, so a null field yields null
        // rather than the placeholder.
        String decode = this.deviceActivateBean == null ? StringDecoder.decode("") : this.deviceActivateBean.activityChannel;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decode;
    }
}
