/*
 * Debug entry that shows the product id after SdkBootstrap.encryptString and lets a tester encrypt
 * any text, showing the result in a toast. onChangeValue saves nothing, so the shown default never
 * changes through this item.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$4 implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        for (int i = 0; i < 10; i++) {
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        // Recomputed on every call from getProductId, so it always matches the current product id.
        String encryptString = SdkBootstrap.encryptString(SdkBootstrap.getProductId());
        for (int i = 0; i < 10; i++) {
        }
        return encryptString;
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
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return StringDecoder.decode("");
    }

    @Override
    public boolean onChangeValue(Context activity, String value) {
        try {
            // Only a NumberFormatException from encryptString is caught here. Any other exception
            // reaches the caller.
            String encryptString = SdkBootstrap.encryptString(value);
            // The toast shows a decoded prefix followed by the encrypted text. The method then
            // returns true to accept the input.
            ToastUtils.showShort(StringDecoder.decode("") + encryptString);
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        } catch (NumberFormatException unused) {
            // If encryption throws NumberFormatException, an error toast is shown and false is
            // returned.
            ToastUtils.showShort(StringDecoder.decode(""));
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
    }
}
