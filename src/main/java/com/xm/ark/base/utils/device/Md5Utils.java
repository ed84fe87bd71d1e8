/*
 * Produces lowercase-hex-style digest strings for a text and for a file's contents, both using the
 * digest algorithm named by the decoded string. MD5Encode turns each digest byte into two entries
 * of a sixteen-entry digit table through byteToHexString. getMd5ByFile maps the file into memory
 * and formats the digest with String.format instead of the table.
 */
package com.xm.ark.base.utils.device;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {
    /**
     * Sixteen entries, indexed by a nibble value from 0 to 15, each giving the text for that
     * digit.
     */
    private static final String[] hexDigits = {StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="),
            StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="),
            StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="), StringDecoder.decode("Gg=="),
            StringDecoder.decode("FQ=="),
            StringDecoder.decode("FA=="), StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="),
            StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="), StringDecoder.decode("SA=="),
            StringDecoder.decode("Sw==")};

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            // resultString holds a copy of origin before hashing, so a digest failure returns the
            // input text unchanged. A null origin returns null.
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUE"));
            // getBytes uses the platform default charset, so the same text hashes the same only
            // where that charset matches.
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Bytes are signed; adding 256 maps -128..-1 onto 128..255. For example, -1 becomes 255,
        // split into 15 and 15; 26 splits into 1 and 10, high nibble first.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped read-only in one region sized by file.length(); an
            // unreadable or missing file falls to the catch and yields null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("YHUE"));
            md5.update(byteBuffer);
            // Signum 1 keeps the value non-negative, and %032x left-pads with zeros, so a digest
            // starting with a zero byte still gives 32 digits.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

}
