/* Stand-in for the CSJ/Pangle ad SDK (not served): constants the project passes in. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /** Portrait play, the orientation the project also asks for as 1. */
    public static final int VERTICAL = 1;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
