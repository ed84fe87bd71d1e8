/*
 * XORs each byte in place with the secret's characters, repeating the secret cyclically, and
 * returns the same array. Running it twice with one secret restores the input.
 */
package unnamed;

public final class XorCipher2 {

    public static byte[] xor(byte[] data, String secret) {
        int dataLen = data.length;
        int secLen = secret.length();
        for (int i = 0, j = 0; i < dataLen; ++i, ++j) {
            if (j >= secLen) {
                j = 0;
            }
            data[i] = (byte) (data[i] ^ secret.charAt(j));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return data;
    }
}
