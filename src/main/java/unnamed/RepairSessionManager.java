package unnamed;

import com.test.rommatch.util.RomPermissionManager;

/**
 * The permission repair that runs while the permission guide is open: releasing it drops the
 * repair's pending work.
 */
public final class RepairSessionManager {

    private static final RepairSessionManager INSTANCE = new RepairSessionManager();

    private RepairSessionManager() {
    }

    public static RepairSessionManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        RomPermissionManager.disposables.clear();
    }
}
