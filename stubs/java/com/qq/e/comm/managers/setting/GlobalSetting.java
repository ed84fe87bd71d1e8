/* Stand-in for the GDT (Tencent) ad SDK (not served): global settings (the stand-in collects nothing). */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setAgreePrivacyStrategy(boolean agree) {
    }
}
