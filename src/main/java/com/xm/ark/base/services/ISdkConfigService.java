package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 广告配置服务：当天广告展示、点击次数
 */
@Keep
public interface ISdkConfigService extends IModuleService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /**
     * 没有配置模块时的默认实现：不记录次数
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISdkConfigService {

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
