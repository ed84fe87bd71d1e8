package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomPermissionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repairs a list of permissions one by one from a page (the tips dialog): each step opens the guide
 * of the next permission that is still off; back on the page the states are read again, and when all
 * are on the finish action runs. A permission the system can't report is taken as the user answered
 * (setRepairResult).
 */
public class PermissionRepairFlow {

    private static final int STATE_GRANTED = 3;
    private static final Map<Integer, Boolean> repairResults = new HashMap<>();

    private final PermissionListAdapter adapter;
    private final Fragment page;
    private final Runnable onAllOpen;

    public PermissionRepairFlow(PermissionListAdapter adapter, Fragment page, Runnable onAllOpen) {
        this.adapter = adapter;
        this.page = page;
        this.onAllOpen = onAllOpen;
    }

    /** The user's answer whether the permission is now on, for a permission the system can't report. */
    public static void setRepairResult(int permissionId, boolean repaired) {
        repairResults.put(permissionId, repaired);
    }

    /** Opens the guide of the first permission that is still off; false when all are on. */
    public boolean openNextPermission(List<AutoPermission> permissions) {
        for (AutoPermission permission : permissions) {
            if (!isGranted(permission)) {
                RomPermissionManager.getInstance().openFragmentPermission(page, permission.getType(), permission.getType());
                return true;
            }
        }
        return false;
    }

    /** Runs the finish action when all permissions are on, else [pending]. */
    public void checkPermissions(List<AutoPermission> permissions, Runnable pending) {
        for (AutoPermission permission : permissions) {
            if (!isGranted(permission)) {
                pending.run();
                return;
            }
        }
        onAllOpen.run();
    }

    /** Shows each permission's current state (1 on, 0 off) in the list. */
    public void updatePermissions(List<AutoPermission> permissions) {
        for (AutoPermission permission : permissions) {
            permission.setState(isGranted(permission) ? 1 : 0);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isGranted(AutoPermission permission) {
        Boolean answered = repairResults.get(permission.getType());
        if (answered != null) {
            return answered;
        }
        Context context = page.getContext() != null ? page.getContext() : RomPermissionManager.getInstance().getAppContext();
        return AccessibilityPermissionChecker.getPermissionStatus(context, permission.getType(), 2) == STATE_GRANTED;
    }
}
