package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 激励视频播完后的额外奖励弹窗：还有可领的奖励次数时弹出；记下每个广告位最近一次自动弹出的时间
 */
public class ExtraRewardController {

    private static volatile ExtraRewardController instance;

    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        prefs = new SharePrefenceUtils(context.getApplicationContext(), StringDecoder.decode(""));
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean excitationBean) {
        return excitationBean != null && excitationBean.getUsableAwardCount() > 0;
    }

    public void recordLastAutoShowRewardDialogTime(String adId) {
        prefs.putLong(adId, System.currentTimeMillis());
    }
}
