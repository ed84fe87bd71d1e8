/*
 * Editable debug setting that overrides the device id in DeviceIdStore, like the first edit item,
 * but it never stores an empty id.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$2 extends DebugModelItemEditFac$DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$2(String settingName, String requestCode, String targetActActivityClassName, String hint) {
        super(settingName, requestCode, targetActActivityClassName, hint);
    }

    @Override
    public boolean onChangeValue(Context activity, String value) {
        String decode = StringDecoder.decode("");
        // The decoded string maps to the Android ID. Null or empty input becomes a decoded prefix
        // followed by the current epoch milliseconds. Null fails the equals check and then counts
        // as empty in TextUtils.isEmpty, so it lands in that second branch.
        if (decode.equals(value)) {
            value = Machine.getDeviceAndroidId(activity);
        } else if (TextUtils.isEmpty(value)) {
            value = StringDecoder.decode("") + System.currentTimeMillis();
        }
        // Always stores a value, shows a toast and returns true.
        DeviceIdStore.setDeviceId(value);
        ToastUtils.showShort(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }
}
