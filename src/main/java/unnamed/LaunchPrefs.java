package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * What the launch flow remembers between starts: privacy consent, channels from activation,
 * registration and the configs fetched at launch.
 */
public final class LaunchPrefs {
    static final String KEY_PRIVACY_AGREED = "launch_privacy_agreed";
    static final String KEY_LAUNCHED_BEFORE = "launch_launched_before";
    static final String KEY_CHANNEL = "launch_channel";
    static final String KEY_ACTIVITY_CHANNEL = "launch_activity_channel";
    static final String KEY_NATURE_CHANNEL = "launch_nature_channel";
    static final String KEY_REGISTERED = "launch_registered";
    static final String KEY_ATTRIBUTED = "launch_attributed";
    static final String KEY_REMOTE_SWITCH = "launch_remote_switch";
    static final String KEY_FREE = "launch_free";

    private LaunchPrefs() {
    }

    private static SPUtils prefs() {
        return SPUtils.getInstance();
    }

    public static void setPrivacyAgreed(boolean agreed) {
        prefs().put(KEY_PRIVACY_AGREED, agreed);
    }

    /** Device data may be collected once the user agreed to the privacy policy. */
    public static boolean isCollectAllowed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static boolean hasLaunchedBefore() {
        return prefs().getBoolean(KEY_LAUNCHED_BEFORE, false);
    }

    public static void setLaunchedBefore(boolean launched) {
        prefs().put(KEY_LAUNCHED_BEFORE, launched);
    }

    /** The device was activated: the activation gave the activity channel. */
    public static boolean isActivated() {
        return !TextUtils.isEmpty(getActivityChannel());
    }

    public static String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public static void setChannel(String channel) {
        prefs().put(KEY_CHANNEL, channel);
    }

    public static String getActivityChannel() {
        return prefs().getString(KEY_ACTIVITY_CHANNEL, "");
    }

    public static void setActivityChannel(String activityChannel) {
        prefs().put(KEY_ACTIVITY_CHANNEL, activityChannel);
    }

    /** The activity channel, as sent with each request. */
    public static String getLaunchId() {
        return getActivityChannel();
    }

    /** The activity channel, as registered with the analytics. */
    public static String getLaunchValue() {
        return getActivityChannel();
    }

    public static boolean isNatureChannel() {
        return prefs().getBoolean(KEY_NATURE_CHANNEL, false);
    }

    public static void setNatureChannel(boolean natureChannel) {
        prefs().put(KEY_NATURE_CHANNEL, natureChannel);
    }

    public static boolean isRegistered() {
        return prefs().getBoolean(KEY_REGISTERED, false);
    }

    public static void setRegistered(boolean registered) {
        prefs().put(KEY_REGISTERED, registered);
    }

    public static boolean isAttributed() {
        return prefs().getBoolean(KEY_ATTRIBUTED, false);
    }

    public static void setAttributed(boolean attributed) {
        prefs().put(KEY_ATTRIBUTED, attributed);
    }

    public static void setRemoteSwitch(boolean on) {
        prefs().put(KEY_REMOTE_SWITCH, on);
    }

    /** The remote switch that the launch fetched. */
    public static boolean isRemoteSwitchOn() {
        return isRemoteSwitchOn(false);
    }

    /** The remote switch that the launch fetched; {@code defaultValue} until it was fetched. */
    public static boolean isRemoteSwitchOn(boolean defaultValue) {
        return prefs().getBoolean(KEY_REMOTE_SWITCH, defaultValue);
    }

    public static boolean isFree() {
        return prefs().getBoolean(KEY_FREE, false);
    }

    public static void setFree(boolean free) {
        prefs().put(KEY_FREE, free);
    }

    /** Wallpapers come from the paper list in review mode. */
    public static boolean isPaperChannel() {
        return ActivationPrefs.isReviewMode();
    }

    /** Wallpapers come from the paper list in pure mode. */
    public static boolean isPaperUser() {
        return ActivationPrefs.isSimpleMode();
    }

    public static String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }
}
