package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 视频广告过渡弹窗的数据：广告位、提示语、看完广告可得的金币
 */
public class VideoAdTransitionBean {

    private String adId;

    private String tips;

    private int coin;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public SceneAdRequest getAdRequest() {
        return new SceneAdRequest(adId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
