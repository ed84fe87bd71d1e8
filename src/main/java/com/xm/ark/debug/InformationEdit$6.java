/*
 * Debug setting for the app version code. The default is the version code that the scene-ad
 * service, found through ModuleService, reports. Integer input is saved in the ConfigStore
 * singleton under a decoded key. onChangeValue returns true only after a save.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac$DebugModelItemEdit;

class InformationEdit$6 implements DebugModelItemEditFac$DebugModelItemEdit.ISettingEdit {
    @Override
    public String showTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String defaultValue() {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // Appending the version code to an empty builder turns it into decimal text, so 123
        // becomes "123".
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(iModuleSceneAdService.getAppVersionCode());
        String sb2 = sb.toString();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sb2;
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
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public boolean onChangeValue(Context activity, String value) {
        try {
            // parseInt only validates the input, and its result is discarded. "250" passes, while
            // "2.5.0", empty text or null throw NumberFormatException, which is caught and leads
            // to false.
            Integer.parseInt(value);
            if (!TextUtils.isEmpty(value)) {
                // The typed text is saved, not the parsed int, so "+7" is stored with its sign.
                // The default shown above still comes from the ad service, so it does not show
                // this saved value.
                ConfigStore.getInstance().put(StringDecoder.decode(""), value);
                ToastUtils.showShort(StringDecoder.decode(""));
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
