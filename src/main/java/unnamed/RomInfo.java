package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * The vendor ROM's version as a number of its digits (ColorOS V3.5.6 is 356), which picks the
 * auto-start guide that matches the ROM's settings pages; 0 when the build names none.
 */
public final class RomInfo {

    private final int romVersion;

    private RomInfo(int romVersion) {
        this.romVersion = romVersion;
    }

    public static RomInfo from(Context context) {
        String digits = Build.DISPLAY.replaceAll("[^0-9]", "");
        int version = 0;
        try {
            version = digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(3, digits.length())));
        } catch (NumberFormatException ignored) {
        }
        return new RomInfo(version);
    }

    public int getRomVersion() {
        return romVersion;
    }
}
