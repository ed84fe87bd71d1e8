package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's encryption and signing go through the native library that EncodeUtils loads
 * (the stand-in of stubs/native under the name the code computes).
 */
@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    @Test
    public void encryptedTextDecryptsBackAndBlankStaysBlank() throws Exception {
        String text = "{\"coin\":100,\"name\":\"来电秀\"}";

        String aes = AESUtils.encrypt(text);
        assertNotEquals(text, aes);
        assertEquals(text, AESUtils.decrypt(aes));

        assertEquals(text, EncodeUtils.decryptSecure(EncodeUtils.encryptSecure(text)));
        assertEquals(text, EncodeUtils.decryptPayload(EncodeUtils.encryptPayload(text)));

        assertEquals("", AESUtils.encrypt(""));
        assertEquals("", AESUtils.decrypt(null));
    }

    @Test
    public void signatureFollowsTheSignedData() throws Exception {
        JSONObject header = new JSONObject().put("", "payload-1");
        String sign = EncodeUtils.signJsonObject(header);

        assertEquals(sign, EncodeUtils.signJsonObject(new JSONObject().put("", "payload-1")));
        assertNotEquals(sign, EncodeUtils.signJsonObject(new JSONObject().put("", "payload-2")));
        assertNotEquals(sign, EncodeUtils.openSignJsonObject(header));
    }
}
