/* Stand-in for the GDT (Tencent) ad SDK (not served): the multi-process switch (no effect on the stand-in). */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
