/* Stand-in for the GDT (Tencent) ad SDK (not served): a loaded native ad (drawn by the project's code that is not there yet). */
package com.qq.e.ads.nativ;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class NativeUnifiedADData {

    private final int ecpm = StandIn.ecpm();
    private final Map<String, Object> extraInfo = new HashMap<>();

    NativeUnifiedADData() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
