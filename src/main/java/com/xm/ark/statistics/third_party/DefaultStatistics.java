package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 宿主没有设置第三方统计时使用：不向第三方上报
 */
public class DefaultStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String action, JSONObject data) {
    }
}
