/*
 * Debug setting for the app channel. It shows the channel that SdkBootstrap reports and accepts
 * only integer input, which it saves in the ConfigStore singleton under a decoded key. The dialog
 * title and button label come from StringDecoder. onChangeValue returns true only when a value has
 * been stored, and false otherwise.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$3 implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        // Read fresh from SdkBootstrap on each call. The displayed default therefore reflects the
        // SDK's channel, not the value saved in ConfigStore.
        String appChannel = SdkBootstrap.getAppChannel();
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appChannel;
    }

    @Override
    public String editDialogTitleShow() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String rightButtonShow() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return StringDecoder.decode("");
    }

    @Override
    public boolean onChangeValue(Context activity, String value) {
        try {
            // parseInt is used only to check the input, and its result is discarded. Null, empty
            // or non-numeric text throws NumberFormatException, which is caught and leads to
            // false. For example, "1001" passes but "abc" and "12.5" are rejected.
            Integer.parseInt(value);
            if (!TextUtils.isEmpty(value)) {
                String decode = StringDecoder.decode("");
                // Input equal to the decoded string is saved as an empty value, not as that text.
                if (decode.equals(value)) {
                    value = "";
                }
                // The text is stored as typed, not the parsed number, so "007" is saved as "007".
                // A toast confirms the save.
                ConfigStore.getInstance().put(StringDecoder.decode(""), value);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
