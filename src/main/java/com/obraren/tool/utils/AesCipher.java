/*
 * Symmetric block-cipher helpers built on javax.crypto. Each method builds a Cipher, a
 * SecretKeySpec and an IvParameterSpec from the bytes of string key and IV values, then either
 * decrypts encoded input or encrypts text to an encoded string. The algorithm, transformation and
 * charset names all come from StringDecoder.decode. The lazily created singleton holds no other
 * state, so every call stands alone. encryptWithDefaults routes through encryptToBase64, with its
 * key and IV also taken from StringDecoder.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static AesCipher instance = null;

    private AesCipher() {
    }

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher instance = AesCipher.instance;
        for (int l = 0; l < 10; l++) {

        }
        return instance;
    }

    /**
     * Decodes msg to bytes, decrypts them with the key and IV, and builds the text in the given
     * charset. The key bytes use a charset name from StringDecoder, while the IV uses the platform
     * default. Any failure, such as a wrong key length, bad padding or an unknown charset, is
     * caught and returns null, so callers must test for null rather than catch.
     */
    public String decrypt(String msg, String charset, String key, String iv) throws Exception {
        try {
            byte[] raw = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] mi = (new Decoder.Base64Decoder()).decode(msg);
            byte[] data = cipher.doFinal(mi);

            String result = new String(data, charset);
            if (64l * 1024l * 1024l > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        } catch (Exception e) {
            for (int l = 0; l < 10; l++) {

            }
            return null;
        }
    }


    /**
     * Encrypts the bytes of msg in the given charset and passes the cipher output to
     * Base64Encoder.encode. Key and IV use the platform default charset. Cipher and charset
     * exceptions propagate to the caller.
     */
    public String encryptToHex(String msg, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(""));
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivSpec);
        String res = Base64Encoder.encode(cipher.doFinal(msg.getBytes(charset)));
        if (64l * 1024l * 1024l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }

    /**
     * Same cipher setup as the method above, but encodes with android.util.Base64 and NO_WRAP so
     * no line breaks appear. The encoded bytes are then read back as text in the given charset and
     * trimmed.
     */
    public String encryptToBase64(String msg, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(""));
        IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        byte[] res = cipher.doFinal(msg.getBytes(charset));
        String resString = new String(Base64.encode(res, Base64.NO_WRAP), charset).trim();
        if (64l * 1024l * 1024l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resString;
    }

    /**
     * Every caller shares the key and IV taken from StringDecoder. Exceptions from encryptToBase64
     * propagate.
     */
    public String encryptWithDefaults(String msg, String charset) throws Exception {
        String res = encryptToBase64(msg, charset, StringDecoder.decode(""), StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return res;
    }

}
