/*
 * Encrypts a string with a cipher whose transformation, key algorithm, key and IV all come from
 * StringDecoder, and returns the ciphertext as single-line Base64 text.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private static String aesKey = StringDecoder.decode("");

    private static String aesIv = StringDecoder.decode("");

    public static String encrypt(String strKey) throws Exception {
        // Null or empty input returns an empty string and never reaches the cipher.
        if (TextUtils.isEmpty(strKey)) {
            return "";
        }
        String charCode = StandardCharsets.UTF_8.name();
        String key = AesEncryptor.aesKey;
        String iv = AesEncryptor.aesIv;
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes use the platform default charset, while the plaintext is encoded as
        // UTF-8.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), StringDecoder.decode(""))
                , new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(strKey.getBytes(charCode));
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), charCode).trim();
    }

}
