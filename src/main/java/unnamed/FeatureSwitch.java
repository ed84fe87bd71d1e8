package unnamed;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the call show runs on the app's own window rather than the system's video ringtone, so
 * that the classic permissions (overlay and the like) are asked: the guard that
 * HuaweiPermissionImpl writes out in full, for the permission pages that ask it without a context.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return !VideoRingtoneHelper.isVideoRingtoneEnabled(Utils.getApp()) || RomChecker.isOldRom();
    }
}
