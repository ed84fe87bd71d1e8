/*
 * Debug row whose title and value are fixed strings given at construction, so callers can add any
 * label and value pair.
 */
package com.xm.ark.debug;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac$DebugModelItemCopy;

class InformationDisplay$5 implements DebugModelItemCopyFac$DebugModelItemCopy.ISettingCopy {
    final String defaultValueText;
    final String showTitleText;

    /**
     * Mind the argument order: the first string becomes the value and the second becomes the
     * title.
     */
    InformationDisplay$5(String str, String str2) {
        this.defaultValueText = str;
        this.showTitleText = str2;
    }

    @Override
    public String showTitle() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.showTitleText;
    }

    @Override
    public String defaultValue() {
        for (int i = 0; i < 10; i++) {
        }
        return this.defaultValueText;
    }
}
