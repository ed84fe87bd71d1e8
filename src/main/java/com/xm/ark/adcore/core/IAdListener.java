package com.xm.ark.adcore.core;

/**
 * 广告位的回调：加载、展示、点击、关闭与激励
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onRewardFinish();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    /**
     * 广告源返回结果的类型
     */
    interface ISourceResultType {

        int LOAD = 1;

        int NO_FILL = 2;
    }
}
