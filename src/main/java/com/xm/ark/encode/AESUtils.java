/*
 * Thin String wrappers over the native aEn1 and aDe1 routines in EncodeUtils. A null or empty
 * argument returns "" without reaching native code; any other argument returns whatever the native
 * call gives. The signing methods in EncodeUtils call decrypt to recover an encrypted salt or key.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AESUtils {
    public static String encrypt(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "";
        }
        String encrypt = EncodeUtils.aEn1(value);
        for (int i = 0; i < 10; i++) {
        }
        return encrypt;
    }

    public static String decrypt(String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        String decrypt = EncodeUtils.aDe1(value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decrypt;
    }
}
