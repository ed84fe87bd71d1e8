/*
 * Supplies this module's identity to the base content module contract. codeName returns a name
 * produced by StringDecoder, and getCode returns a fixed numeric code.
 */
package com.xm.ark.content.base;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IContentBaseModule;

public final class ContentBaseModule extends BaseContentModule implements IContentBaseModule {

    @Override
    public final String codeName() {
        String decrypt;
        decrypt = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decrypt;
    }

    @Override
    public final int getCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 222;
    }
}
