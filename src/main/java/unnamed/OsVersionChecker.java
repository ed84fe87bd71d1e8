package unnamed;

import android.os.Build;

/**
 * Whether the system's settings are of the newer layout that the generic permission guide
 * describes (Android 7.0 and later); older vendor builds get their own guide.
 */
public final class OsVersionChecker {

    private OsVersionChecker() {
    }

    public static boolean isMatched() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
