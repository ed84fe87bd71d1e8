/*
 * Provides RSA encryption and decryption of text with Base64-encoded keys, carrying ciphertext as
 * lowercase hex. Keys are parsed from X.509 (public) or PKCS#8 (private) DER after Base64
 * decoding. splitBytes cuts the data into blocks that fit the modulus, each block goes through its
 * own doFinal, and the hex or byte results are joined. encryptByPublic pairs with
 * decryptByPrivate, with bytesToHexString and hexStringToBytes converting between bytes and text.
 * Checked crypto failures are printed and leave the result as "".
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {

    /**
     * Cipher transformation shared by every Cipher.getInstance call in this class.
     */
    private static final String ALGORITHM_RSA  = StringDecoder.decode("");
    //编码格式
    private static final String DEFAULT_ENCODING = StringDecoder.decode("");
    /**
     * 私钥解密
     *
     * @param data       待解密数据
     * @param privateKey 私钥
     * @return 解密数据
     */
    public static String decryptByPrivate(String data, String privateKey) {
        // Starts as "" so that any caught failure returns an empty string, not null.
        String secreStr = "";
        // 取得私钥
        try {
            // 对数据解密
            RSAPrivateKey privatekey = getRSAPrivateKeyBybase64(privateKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, privatekey);
            // Ciphertext arrives as hex, and one RSA block is exactly modulus-length bytes, e.g.
            // 128 for a 1024-bit key, so a 256-byte input splits into two blocks.
            byte[] encryptedData = hexStringToBytes(data);
            int key_len = privatekey.getModulus().bitLength() / 8;
            // 按模长分组解密，各组的字节合起来再转成字符串
            ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
            byte[][] arrayBytes = splitBytes(encryptedData, key_len);
            for (byte[] s1 : arrayBytes) {
                // The plaintext bytes of all blocks are joined before the String is built with the
                // default charset, so a multibyte character split across blocks is rebuilt intact.
                decrypted.write(cipher.doFinal(s1));
            }
            secreStr = new String(decrypted.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return secreStr;
    }
    /**
     * String的字符串转换成byte[]数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // An odd trailing character is ignored: "ABC" gives len 1.
        int len = (hexString.length() / 2);
        // Upper-casing lets lowercase input, such as bytesToHexString output, match the lookup
        // string used by toByte.
        hexString = hexString.toUpperCase();
        byte[] result = new byte[len];
        char[] achar = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first index is shifted left four bits and ORed with the second: indices 1 and 15
            // give 0x1F, i.e. 31.
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
    /**
     * 将公钥通过 base64加密的字符串，转换为公钥
     * @param pubulicKey     公钥
     */
    public static RSAPublicKey getRSAPublidKeyBybase64(String pubulicKey) throws IOException {
        // The key text is Base64-decoded with DEFAULT flags and wrapped as an X.509
        // SubjectPublicKeyInfo spec; badly padded Base64 makes decode throw
        // IllegalArgumentException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(pubulicKey, Base64.DEFAULT));
        RSAPublicKey publicKey = null;
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // An invalid key spec is swallowed, so the method returns null instead of throwing.
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {

        }
        if ((67108864 > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return publicKey;
    }
    /**
     * 将私钥通过 base64加密的字符串，转换为私钥
     * @param priKey     私钥
     */
    public static RSAPrivateKey getRSAPrivateKeyBybase64(String priKey) throws IOException {
        // Same flow as the public-key parser but with a PKCS#8 spec; an invalid spec also yields
        // null.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(priKey, Base64.DEFAULT));
        RSAPrivateKey privateKey = null;
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (InvalidKeySpecException e) {

        }
        if ((67108864 > System.currentTimeMillis())) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privateKey;
    }
    
    private boolean saveBase64KeyToFile(final File file, final String str) {
        boolean b = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(str.getBytes());
            out.close();
            b = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return b;
    }
    private static byte toByte(char c) {
        // Returns the character's position in the decoded lookup string. A character that is not
        // in it gives -1, which as a byte is 0xFF and, once shifted and ORed in hexStringToBytes,
        // yields a negative byte.
        byte b = (byte) StringDecoder.decode("")
            .indexOf(c);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }
    /**
     * 使用公钥加密
     * @param data      待加密数据
     * @param publicKey 密钥
     */
    public static String encryptByPublic(String data, String publicKey) {
        String encodedData = "";
        try {
            RSAPublicKey pubKey = getRSAPublidKeyBybase64(publicKey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // 模长
            int key_len = pubKey.getModulus().bitLength() / 8;
            // 如果明文长度大于模长-11则要分组加密
            byte[][] arrayBytes = splitBytes(data.getBytes(), key_len - 11);
            // 对数据分段加密
            StringBuffer sb = new StringBuffer();
            for (byte[] s1 : arrayBytes) {
                sb.append(bytesToHexString(cipher.doFinal(s1)));
            }
            encodedData = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return encodedData;
    }
    public static String bytesToHexString(byte[] src) {
        // Each byte is masked to 0..255 and written in lowercase hex, padded to two digits: -1
        // gives "ff", and 10 gives "a", padded to "0a".
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String sTemp;
        for (int i = 0; i < src.length; i++) {
            sTemp = Integer.toHexString(0xFF & src[i]);
            if (sTemp.length() < 2)
                stringBuffer.append(0);
            stringBuffer.append(sTemp);
        }
        String s = stringBuffer.toString();
        for (int i2 = 0; i2 < 10; i2++) {
        }
        return s;
    }






    /**
     * 使用公钥解密
     * @param data 待解密数据
     * @param key  密钥
     * @return 解密数据
     */
    public static String decryptByPublic(String data, String key) {
        String str = "";
        RSAPublicKey pubKey = null;
        try {
            pubKey = getRSAPublidKeyBybase64(key);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            int key_len = pubKey.getModulus().bitLength() / 8;
            byte[] encryptedData = hexStringToBytes(data);
            // 按模长分组解密
            StringBuffer sb = new StringBuffer();
            // Blocks are modulus-length, as in decryptByPrivate.
            byte[][] arrays = splitBytes(encryptedData, key_len);
            for (byte[] arr : arrays) {
                // Unlike decryptByPrivate, each block's plaintext becomes a String on its own
                // before it is appended.
                sb.append(new String(cipher.doFinal(arr)));
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }
    public static byte[][] splitBytes(byte[] bytes, int splitLength) {
        // Block count is the ceiling of length over splitLength: 300 bytes by 117 gives 300/117 =
        // 2 with remainder 66, so 3 blocks. Empty input gives no blocks, and a splitLength of 0
        // throws ArithmeticException.
        int count = bytes.length % splitLength > 0 ? bytes.length / splitLength + 1
                : bytes.length / splitLength;
        byte[][] arrayBytes = new byte[count][];
        for (int i = 0; i < count; i++) {
            byte[] b1 = null;
            // Only the final block can be shorter, holding the remainder; when the length divides
            // evenly, every block is full.
            if (i == count - 1 && bytes.length % splitLength != 0) {
                b1 = new byte[bytes.length % splitLength];
                System.arraycopy(bytes, i * splitLength, b1, 0,
                        bytes.length % splitLength);
            } else {
                b1 = new byte[splitLength];
                System.arraycopy(bytes, i * splitLength, b1, 0, splitLength);
            }
            arrayBytes[i] = b1;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return arrayBytes;
    }
}
