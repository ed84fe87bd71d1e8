package unnamed;

import android.util.Base64;

public final class RomChecker {

    public static byte[] base64Decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
