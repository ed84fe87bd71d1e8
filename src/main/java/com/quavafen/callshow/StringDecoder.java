/*
 * Decodes a string by base64-decoding it through RomChecker with flag 2, XORing the bytes in place
 * with a fixed key via XorCipher2, then reading them as UTF-8.
 */
package com.quavafen.callshow;

import java.io.UnsupportedEncodingException;

import unnamed.RomChecker;
import unnamed.XorCipher2;

public final class StringDecoder {

    public static String decode(String encoded) {
        String result;

        try {
            byte[] arr = RomChecker.base64Decode(encoded, 2);
            XorCipher2.xor(arr, "1480037673");
            result = new String(arr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] arr = RomChecker.base64Decode(encoded, 2);
            XorCipher2.xor(arr, "1480037673");
            result = new String(arr);
        }
        return result;
    }
}
