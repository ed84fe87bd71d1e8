package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.test.rommatch.util.RomPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages installed on the device, which the guide looks a vendor's settings app up in to
 * pick the guide that matches its pages.
 */
public final class RomAppWhitelist {

    private RomAppWhitelist() {
    }

    public static List<String> getWhitelist() {
        List<String> packages = new ArrayList<>();
        Context context = RomPermissionManager.getInstance().getAppContext();
        if (context != null) {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                packages.add(info.packageName);
            }
        }
        return packages;
    }
}
