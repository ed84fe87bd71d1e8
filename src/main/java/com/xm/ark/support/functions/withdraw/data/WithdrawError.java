/*
 * Describes a failed withdrawal by a numeric code, a message, or both, fixed at construction
 * because the class has no setters.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

public class WithdrawError {

    private int code;

    private String message;

    /**
     * Leaves message null, so getMessage returns null for errors built this way.
     */
    public WithdrawError(int code){
        this.code = code;
    }

    public int getCode() {
        int i = code;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return i;
    }

    public String getMessage() {
        String str = message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    /**
     * Leaves code at 0, so getCode alone cannot tell this apart from an explicit code of 0.
     */
    public WithdrawError(String message){
        this.message = message;
    }

    public WithdrawError(int code, String message){
        this.code = code;
        this.message = message;
    }
}
