package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主提供的第三方统计上报（SceneAdParams.Builder.setThirdPartyStatisticsClass）
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String action, JSONObject data);
}
