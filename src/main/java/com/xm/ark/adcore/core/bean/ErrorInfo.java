/*
 * Mutable pair of an int error code and a message. It can be filled through setters after the
 * no-argument constructor or set at once by the two-argument constructor. toString builds a text
 * form using StringBuilder with StringHelper.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringHelper;

@Keep
public class ErrorInfo {
    @Keep
    private int code;
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo() {
    }


    @Keep
    public int getCode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Keep
    public void setMessage(String message) {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.message = message;
    }

    /**
     * Starts with a decoded prefix and appends the code through StringHelper.appendInt. The
     * message, a quote character and a closing brace then go to StringHelper.appendAndBuild, whose
     * return value is the result.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringHelper.appendInt(builder, code, "");
        return StringHelper.appendAndBuild(builder, message, '\'', '}');
    }

    /**
     * Stores both values as given without checks, so message may be null.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
