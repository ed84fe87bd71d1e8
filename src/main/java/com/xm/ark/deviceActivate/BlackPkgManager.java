package com.xm.ark.deviceActivate;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import unnamed.CacheStore;

/**
 * 黑名单应用检查：装有黑名单应用的设备按自然量处理
 */
public class BlackPkgManager {

    private static final BlackPkgManager INSTANCE = new BlackPkgManager();

    public static BlackPkgManager getInstance() {
        return INSTANCE;
    }

    /**
     * 检查结果：命中的黑名单包名，没有命中或请求失败时为空
     */
    public interface CheckListener {

        void onResult(String blackPkgName);
    }

    public void requestCheck(Context context, CheckListener listener) {
        new BlackPkgNetController(context).uploadPackageName(CacheStore.getName(),
                response -> listener.onResult(response == null ? null : response.optString(StringDecoder.decode(""))),
                error -> listener.onResult(null));
    }
}
