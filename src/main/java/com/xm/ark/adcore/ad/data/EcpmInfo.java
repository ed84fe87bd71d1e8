/*
 * Holds one eCPM value together with the source it came from; the setters and getters do no checks
 * or conversion.
 */
package com.xm.ark.adcore.ad.data;

public class EcpmInfo {
    private double ecpm;
    private String source;

    public double getEcpm() {
        return ecpm;
    }

    public void setSource(String buyerId) {
        this.source = buyerId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSource() {
        return source;
    }
}
