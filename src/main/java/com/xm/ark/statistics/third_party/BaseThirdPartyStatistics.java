package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 各产品的第三方统计上报的基类：取场景广告服务（请求头、测试环境）
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }
}
