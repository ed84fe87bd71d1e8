/*
 * Holds the texts and amount that the new-user reward dialog shows and reports: a red-packet
 * title, an exchange text, the reward amount and unit, and where the coins came from. It is
 * Serializable so it can travel as an Intent extra, and its getters and setters let fastjson fill
 * it from the JSON string extra.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable {
    /**
     * Starts as an empty string rather than null, so a bean built without this field still puts a
     * non-null coin source into the click event map; setCoinFrom can still store null.
     */
    private String coinFrom = "";
    /**
     * Shown in the dialog's exchange text view, and left null when the input has no exchange text.
     */
    private String exchange;
    private String fromTitle;
    private String redpackTitle;
    /**
     * Defaults to 0 when the input carries no reward, and the click event then reports "0".
     */
    private int reward;
    /**
     * Read only through getRewardUnit; the dialog shown here does not read it.
     */
    private String rewardUnit;

    /**
     * Can return null if setCoinFrom was given null, even though the field starts as an empty
     * string.
     */
    public String getCoinFrom() {
        String str = this.coinFrom;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    public String getExchange() {
        String str = this.exchange;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    public String getFromTitle() {
        String str = this.fromTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    public String getRedpackTitle() {
        String str = this.redpackTitle;
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return str;
    }

    public int getReward() {
        int i = this.reward;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public String getRewardUnit() {
        String str = this.rewardUnit;
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return str;
    }

    public void setCoinFrom(String str) {
        this.coinFrom = str;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setExchange(String str) {
        this.exchange = str;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setFromTitle(String str) {
        this.fromTitle = str;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setRedpackTitle(String str) {
        this.redpackTitle = str;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setReward(int i) {
        this.reward = i;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRewardUnit(String str) {
        this.rewardUnit = str;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
