package unnamed;

/**
 * Whether ads may show: the remote switch fetched at launch ({@link LaunchPrefs#setRemoteSwitch}),
 * on until it says otherwise.
 */
public final class AdSwitch {
    private AdSwitch() {
    }

    public static boolean isAdEnabled() {
        return LaunchPrefs.isRemoteSwitchOn(true);
    }
}
