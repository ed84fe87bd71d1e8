package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Whether ads may show: the remote switch fetched at launch ({@link LaunchPrefs#setRemoteSwitch}),
 * on until it says otherwise.
 */
public final class AdSwitch {
    private AdSwitch() {
    }

    public static boolean isAdEnabled() {
        return SPUtils.getInstance().getBoolean(LaunchPrefs.KEY_REMOTE_SWITCH, true);
    }
}
