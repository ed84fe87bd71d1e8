package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxCallbackDefaults {
    // Default handling of IWxCallback.onResp: does nothing.
    public static void $default$onResp(IWxCallback callback, BaseResp resp) {
    }
}
