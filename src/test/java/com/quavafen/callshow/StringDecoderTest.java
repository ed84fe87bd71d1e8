package com.quavafen.callshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.XorCipher2;

/** Every key, URL and position id of the app passes through StringDecoder. */
@RunWith(RobolectricTestRunner.class)
public class StringDecoderTest {

    @Test
    public void blankArgumentDecodesToEmptyString() {
        assertEquals("", StringDecoder.decode(""));
    }

    @Test
    public void xorWithTheSameSecretRestoresTheBytes() {
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        byte[] copy = data.clone();
        XorCipher2.xor(XorCipher2.xor(copy, "secret"), "secret");
        assertArrayEquals(data, copy);
    }
}
