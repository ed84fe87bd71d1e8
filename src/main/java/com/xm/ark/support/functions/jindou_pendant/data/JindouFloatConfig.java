package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * 金豆挂件的奖励：看完激励视频得到的金币数
 */
public class JindouFloatConfig {

    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
