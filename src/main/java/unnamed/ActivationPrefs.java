package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's activation and mode flags, kept in the app's preferences.
 * Flags that several screens read under their own names share one stored value:
 * review mode (review, audit, paper api), pure mode (simple, forced paper api),
 * ads closed (disabled, closed) and ads limited (restricted, limited).
 */
public final class ActivationPrefs {
    static final String KEY_ACTIVATED = "activation_activated";
    static final String KEY_TOKEN = "activation_token";
    static final String KEY_FIRST_LAUNCH = "activation_first_launch";
    static final String KEY_ADAPTED = "activation_adapted";
    static final String KEY_REVIEW_MODE = "activation_review_mode";
    static final String KEY_PURE_MODE = "activation_pure_mode";
    static final String KEY_AD_CLOSED = "activation_ad_closed";
    static final String KEY_AD_LIMITED = "activation_ad_limited";
    static final String KEY_SPLASH_DISABLED = "activation_splash_disabled";
    static final String KEY_WALLPAPER_UNLOCKED = "activation_wallpaper_unlocked";
    static final String KEY_SHOW_SPEED = "activation_show_speed";
    static final String KEY_SHOW_HISTORY = "activation_show_history";

    private ActivationPrefs() {
    }

    static SPUtils prefs() {
        return SPUtils.getInstance();
    }

    public static boolean isActivated() {
        return prefs().getBoolean(KEY_ACTIVATED, false);
    }

    public static void setActivated(boolean activated) {
        prefs().put(KEY_ACTIVATED, activated);
    }

    public static void setToken(String token) {
        prefs().put(KEY_TOKEN, token);
    }

    /** The token stored by {@link #setToken}. */
    public static String getValue() {
        return prefs().getString(KEY_TOKEN, "");
    }

    /** The parameters the ad SDK's requests carry: the activation's token. */
    public static String getParams() {
        return getValue();
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        prefs().put(KEY_FIRST_LAUNCH, firstLaunch);
    }

    /** A new user until the first launch is marked done with {@code setFirstLaunch(false)}. */
    public static boolean isNewUser() {
        return prefs().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static boolean isAdapted() {
        return prefs().getBoolean(KEY_ADAPTED, false);
    }

    public static void setAdapted(boolean adapted) {
        prefs().put(KEY_ADAPTED, adapted);
    }

    public static boolean isPrivacyAccepted() {
        return LaunchPrefs.isCollectAllowed();
    }

    public static boolean isReviewMode() {
        return prefs().getBoolean(KEY_REVIEW_MODE, false);
    }

    public static boolean isAuditMode() {
        return isReviewMode();
    }

    public static boolean usePaperApi() {
        return isReviewMode();
    }

    public static boolean isSimpleMode() {
        return prefs().getBoolean(KEY_PURE_MODE, false);
    }

    public static boolean forcePaperApi() {
        return isSimpleMode();
    }

    public static boolean isAdDisabled() {
        return prefs().getBoolean(KEY_AD_CLOSED, false);
    }

    public static boolean isAdClosed() {
        return isAdDisabled();
    }

    public static boolean isAdRestricted() {
        return prefs().getBoolean(KEY_AD_LIMITED, false);
    }

    public static boolean isAdLimited() {
        return isAdRestricted();
    }

    /** Off when the remote switch fetched at launch said so. */
    public static boolean isAdSwitchOff() {
        return !AdSwitch.isAdEnabled();
    }

    public static boolean isSplashDisabled() {
        return prefs().getBoolean(KEY_SPLASH_DISABLED, false);
    }

    public static boolean isWallpaperUnlocked() {
        return prefs().getBoolean(KEY_WALLPAPER_UNLOCKED, false);
    }

    public static boolean isShowSpeed() {
        return prefs().getBoolean(KEY_SHOW_SPEED, false);
    }

    public static boolean isShowHistory() {
        return prefs().getBoolean(KEY_SHOW_HISTORY, false);
    }
}
