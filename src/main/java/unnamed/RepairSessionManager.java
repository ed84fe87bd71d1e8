package unnamed;

import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.RomToastManager;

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

    /** The user is back from a repair page: its guide hint goes. */
    public void finishRepair() {
        RomToastManager.stop();
    }

    /** A new repair may start: earlier pending work is dropped and the repair is enabled again. */
    public void refresh() {
        RomPermissionManager.disposables.clear();
        RomPermissionManager.setEnabled(true);
    }

    public void clear() {
        release();
    }
}
