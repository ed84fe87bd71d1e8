/*
 * Converts a byte array into a string of two table entries per byte, one for the high four bits
 * and one for the low four bits.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/***
 * 多进制转换工具类
 *
 */
public class HexUtils {

    public static final int ZERO = 0;
    /**
     * Sixteen strings built by StringDecoder at class load. toHexString indexes them with values 0
     * to 15, so the table needs exactly sixteen entries.
     */
    private static final String[] HEX_DIGITS = {StringDecoder
            .decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder
            .decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder
            .decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder
            .decode("Gw=="), StringDecoder.decode("Gg=="), StringDecoder
            .decode("FQ=="), StringDecoder.decode("FA=="), StringDecoder
            .decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder
            .decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder
            .decode("SA=="), StringDecoder.decode("Sw==")};

    /**
     * byte[] → Hex
     *
     * @param source 字节数组
     * @return 16进制字符串
     */
    public static String toHexString(byte[] source) {
        StringBuffer stringBuffer = new StringBuffer();
        for (byte tmp : source) {
            int _tmp = tmp;

            // Java bytes are signed, so negative values are shifted into 0..255; byte -1 becomes
            // 255.
            if (_tmp < 0) {
                _tmp = 256 + _tmp;
            }
            // The quotient and remainder by 16 each index the table: 255 gives 15 and 15, and 58
            // gives 3 and 10. An empty array yields an empty string, and a null array throws at
            // the loop.
            int i1 = _tmp / 16;
            int i2 = _tmp % 16;
            String str = HEX_DIGITS[i1] + HEX_DIGITS[i2];
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            stringBuffer.append(str);
        }
        String hex = stringBuffer.toString();
        if (64l * 1024l * 1024l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hex;
    }
}
