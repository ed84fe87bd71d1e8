/*
 * Holds the one listener that baiduSource passes to MdidSdkHelper.InitSdk; when the SDK reports
 * support, it reads the OAID from the given supplier and does not keep the value.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class OaidIdentifierListener implements IIdentifierListener {
    /**
     * The private constructor means this field holds the only instance.
     */
    public static final OaidIdentifierListener INSTANCE = new OaidIdentifierListener();

    private OaidIdentifierListener() {
    }

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        int defaultFlag = baiduSource.DEFAULT_FLAG;

        // The SDK may pass no supplier, so a null one is skipped.
        if (idSupplier != null) {
            idSupplier.getOAID();
            StringDecoder.decode("");
        }
    }
}
