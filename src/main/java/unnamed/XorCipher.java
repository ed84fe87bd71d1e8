/*
 * Applies a repeating-key XOR to each byte of the given array.
 */
package unnamed;

public final class XorCipher {

    /**
     * XOR加密方法，加密和解密都用这个，通过多次异或还原
     *
     * @param data    要加解密的数据
     * @param keyInfo 秘钥
     * @return 原地异或后的数据
     */
    public static byte[] xor(byte[] data, String keyInfo) {
        int keySize = keyInfo.length();
        int dataSize = data.length;
        // j wraps to 0 at the key length, so a 3-character key over 5 bytes uses key positions 0,
        // 1, 2, 0, 1. An empty key throws StringIndexOutOfBoundsException for any non-empty data.
        for (int i = 0, j = 0; i < dataSize; i++, j++) {
            if (j >= keySize) {
                j = 0;
            }
            //对每个字节循环异或加密，每个字节可以找到秘钥对应的字符再转化为byte，然后进行异或操作
            data[i] = (byte) (data[i] ^ keyInfo.charAt(j));
        }
        return data;
    }

}
