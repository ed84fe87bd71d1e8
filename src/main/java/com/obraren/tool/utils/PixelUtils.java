/*
 * Rounds a float to an int by adding 0.5 and truncating toward zero, so 2.5 gives 3 but -2.6 gives
 * -2.
 */
package com.obraren.tool.utils;

public class PixelUtils {
    public static int roundToInt(float num) {
        int roundInt = (int) (num / 1.0f + 0.5f);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return roundInt;
    }
}
