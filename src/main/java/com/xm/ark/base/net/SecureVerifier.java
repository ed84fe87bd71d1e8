/*
 * Signs ad request JSON before it is sent by adding an AES-encrypted access key and an HMAC
 * signature over selected request fields. Both keys come from the IModuleSceneAdService that
 * ModuleService returns. The encrypted access key is cached after its first success, while the
 * secret key is fetched again for each signature. The request is changed only when both values are
 * non-empty, so a missing key or a failed encryption or HMAC leaves it unsigned.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>安全验证机制</p>
 */
public class SecureVerifier {

    /**
     * Authentication 信息认证所需的header的key
     * <pre>
     *     使用说明：
     *      - AdHead验证： {@link #SecureVerifyAdHead(JSONObject)}
     * </pre>
     */

    private static final String KEY_AK = StringDecoder.decode("");
    /**
     * KEY_AK and KEY_SK are the JSON field names under which the encrypted access key and the
     * signature are stored.
     */
    private static final String KEY_SK = StringDecoder.decode("");

    private static  final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * 使用 HMAC 签名方法对数据进行签名
     *
     * @param encryptKey  密钥
     * @param encryptText 被签名的字符串
     * @return 返回被加密后的字符串
     * @throws Exception
     */

    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {

        // Key and text are both encoded with ENCODING, and the Mac uses the algorithm named by
        // MAC_NAME. An unsupported encoding, unknown algorithm or rejected key throws to the
        // caller, and getEncryptData turns that into a null signature.
        byte[] data = encryptKey.getBytes(ENCODING);

        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);

        Mac mac = Mac.getInstance(MAC_NAME);

        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        byte[] digestResult = mac.doFinal(text);
        StringBuilder sb = new StringBuilder();
        for (byte b : digestResult) {
            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero: byte
            // 0x0A gives 0x10A, then "10a", then "0a". The result has two characters per digest
            // byte.
            String hex = Integer.toHexString(b & 0xFF | 0x100);
            sb.append(hex.substring(1, 3));
        }

        // The finished hex is upper-cased, so the byte above ends up as "0A".
        String result = sb.toString().toUpperCase();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;

    }

    /**
     * <p>广告头部的密钥验证</p>
     * @param requestDataJson 需要添加到的请求json
     */

    public static void SecureVerifyAdHead(JSONObject requestDataJson) {

        // 获取秘钥
        String alk = getAesAk();
        String asd = getEncryptData(requestDataJson);
        // Both fields are added together or not at all, and existing request fields are left
        // untouched.
        if (!TextUtils.isEmpty(alk) && !TextUtils.isEmpty(asd)) {
            try {
                requestDataJson.put(KEY_AK, alk);
                requestDataJson.put(KEY_SK, asd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Encrypted access key cached for the process. It is volatile so the unsynchronized null check
     * sees a value written by another thread.
     */
    private static volatile String aesAk;

    private static String getAesAk() {
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    // An empty access key or a failed encryption leaves aesAk null, so the next
                    // call tries again instead of caching the failure.
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aesAk;
    }

    private static String getAk() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Fetched from the ad service whenever no encrypted key is cached yet.
        String accessKey = service.getAk();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return accessKey;
    }

    private static String getEncryptData(JSONObject requestDataJson) {
        String secretKey = getSk();
        // With no secret key there is no signature: returning null makes SecureVerifyAdHead skip
        // signing.
        if (TextUtils.isEmpty(secretKey)) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
            return null;
        }
        String signData = getSignData(requestDataJson);
        String signatureData = null;
        try {
            // The secret key is the HMAC key over the string from getSignData, and any exception
            // leaves signatureData null.
            signatureData = HmacSHA1Encrypt(secretKey, signData);

        } catch (Exception e) {
            e.printStackTrace();

        }
    if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
    }
        return signatureData;
    }

    private static String getSignData(JSONObject requestDataJson) {
        // The title part of the signed string comes from one field. When that field is empty and a
        // second field exists, the second field's value is AES-decrypted and used instead. If
        // decryption fails, the still-encrypted value is signed.
        String title = requestDataJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(title)) {
            if (requestDataJson.has(StringDecoder.decode(""))) {
                title = requestDataJson.optString(StringDecoder.decode(""));
                try {
                    title = AESUtils.decrypt(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        StringBuilder signDataBuilder = new StringBuilder();
        // Concatenates fixed decoded labels with three values: a string field, the title found
        // above, and a long field. A missing string field adds an empty string and a missing long
        // adds 0, so a signature is produced even when those fields are absent.
        signDataBuilder.append(StringDecoder.decode(""))
                .append(requestDataJson.optString(StringDecoder.decode("")))
                .append(StringDecoder.decode("")).
                append(title)
                .append(StringDecoder.decode("")).
                append(requestDataJson.optLong(StringDecoder.decode("")));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return signDataBuilder.toString();
    }


    private static String getSk() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Read on every signing, unlike the cached access key, so a changed secret applies to the
        // next request.
        String accessSecret = service.getSk();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return accessSecret;
    }

}
