package com.xm.ark.support.functions.coin.bean;

/**
 * 加减金币的结果；actualCoin 为实际到账的金币数（服务端附加信息里没有时为 -1）
 */
public class OperateCoinInfo {

    private Double actualCoin;

    public Double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(Double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
