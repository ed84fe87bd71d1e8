/*
 * Volley error for envelope responses whose status code differs from the expected success code.
 * The request classes create it empty, fill in the code and message through the setters, then
 * deliver it. getMessage is overridden to return the stored message, so text passed to the message
 * constructors is not what getMessage reports.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {

    /**
     * Envelope status code copied from the response; it is 0 until setErrorCode is called.
     */
    private int mErrorCode;
    private String mMessage;
    /**
     * Status value kept separately from mErrorCode; it defaults to 0.
     */
    private int mStatus;

    public QuavafenServerError() {
        super();
    }

    public QuavafenServerError(String message) {
        super(message);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public int getErrorCode() {
        int res = mErrorCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return res;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getMessage() {
        // Returns only the stored field, which is null until setMessage is called, even when a
        // constructor was given a message.
        String res = mMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getStatus() {
        int res = mStatus;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return res;
    }

    public void setStatus(int status) {
        mStatus = status;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
