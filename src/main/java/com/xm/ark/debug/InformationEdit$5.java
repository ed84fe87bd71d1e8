/*
 * Debug setting for the user id held by SdkBootstrap's inner-buy service. The shown default is
 * that id, or the device Android ID when no id is set. Edits write the new id back into the same
 * service. Empty input is refused with a toast and false, and the stored id is left unchanged.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$5 implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        for (int i = 0; i < 10; i++) {
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        String userId = SdkBootstrap.getInnerBuyService().getUserId();
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // Android ID read through the application context.
        if (TextUtils.isEmpty(userId)) {
            // The fallback is only displayed and is not written to the service. getUserId stays
            // empty until a value is saved through onChangeValue.
            String deviceAndroidId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return deviceAndroidId;
        }
        for (int i = 0; i < 10; i++) {
        }
        return userId;
    }

    @Override
    public String editDialogTitleShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String rightButtonShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public boolean onChangeValue(Context activity, String value) {
        // Any non-empty text is accepted with no format check and passed straight to setUserId.
        if (!TextUtils.isEmpty(value)) {
            SdkBootstrap.getInnerBuyService().setUserId(value);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Empty or null input ends here with a toast and false, so the service is not called.
        ToastUtils.showShort(StringDecoder.decode(""));
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
