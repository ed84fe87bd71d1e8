/*
 * Carries a withdrawal result through plain getters and setters: the amount that can be extracted,
 * a message and the remaining coin count. Being Serializable, it can be put into an Intent or
 * Bundle as one object.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable {

    /**
     * Kept as BigDecimal so the money amount keeps exact decimal digits; it stays null until
     * setExtractableMoney is called.
     */
    private BigDecimal extractableMoney;
    private String msg;
    /**
     * A primitive int, so it reads 0 when it was never set.
     */
    private int remainderCoin;

    /**
     * Returns the stored reference itself, which is null if no amount was set.
     */
    public BigDecimal getExtractableMoney() {
        BigDecimal bigDecimal = extractableMoney;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bigDecimal;
    }

    public String getMsg() {
        String str = msg;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public int getRemainderCoin() {
        int i = remainderCoin;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public void setExtractableMoney(BigDecimal bigDecimal) {
        this.extractableMoney = bigDecimal;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setMsg(String str) {
        this.msg = str;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRemainderCoin(int i) {
        this.remainderCoin = i;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
