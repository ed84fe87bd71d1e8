package unnamed;

import com.test.rommatch.util.RomPermissionManager;

/** Whether the automatic repair runs: the ROM's config supports it and it has not been switched off. */
public final class RomUtils2 {

    private RomUtils2() {
    }

    public static boolean isSupported() {
        return RomPermissionManager.getInstance().isSupported();
    }

    public static boolean isEnabled() {
        return RomPermissionManager.isEnabled();
    }
}
