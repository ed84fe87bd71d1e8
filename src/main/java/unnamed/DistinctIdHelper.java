package unnamed;

import android.content.Context;

/** The id that the analytics know this install by: the device id that every request carries. */
public final class DistinctIdHelper {
    private DistinctIdHelper() {
    }

    public static String getDistinctId(Context context) {
        return LaunchPrefs.getDeviceId();
    }
}
