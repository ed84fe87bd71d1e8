package unnamed;

import callshow.common.util.DensityUtils;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.tool.utils.StatusBarUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

/**
 * Small shared helpers: sizes, the status bar, system properties, a key-value store and a
 * worker handler.
 */
public final class DimenParser {
    private static final String TAG = "DimenParser";

    private DimenParser() {
    }

    public static int dpToPx(int dp) {
        return DensityUtils.dp(dp);
    }

    /** The ROM guide's switch track, in the ROM's colour when on, grey when off. */
    public static Drawable getSwitchDrawable(int romType, boolean checked) {
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(dpToPx(12));
        track.setSize(dpToPx(40), dpToPx(20));
        track.setColor(checked ? RomChecker.getRomColor(romType) : 0xFFBDBDBD);
        return track;
    }

    /** Sets the status bar icons of {@code activity} dark ({@code true}) or light. */
    public static void setup(Activity activity, boolean darkIcons) {
        StatusBarUtils.setDarkStatusIcon(activity, darkIcons);
    }

    /** Whether the theme list may load its ads and jump on by itself: the ad switch. */
    public static boolean isEnabled() {
        return AdSwitch.isAdEnabled();
    }

    /** A handler that runs {@code callback} on a new background thread named {@code name}. */
    public static Handler createHandler(String name, Handler.Callback callback) {
        return RomChecker.getHandler(name, callback);
    }

    /** Marks in the log that a background job has finished. */
    public static void logEnd() {
        Log.d(TAG, "job done");
    }

    public static MMKV getKvStore(String id) {
        return RomChecker.mmkvWithId(id);
    }

    /** The system property {@code key}, or null when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    /** {@code url} with the entrance and source of {@code adPath} added as query parameters. */
    public static String appendAdPath(String url, SceneAdPath adPath) {
        if (TextUtils.isEmpty(url) || adPath == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(adPath.getActivityEntrance())) {
            builder.appendQueryParameter(StringDecoder.decode(""), adPath.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(adPath.getActivitySource())) {
            builder.appendQueryParameter(StringDecoder.decode(""), adPath.getActivitySource());
        }
        return builder.build().toString();
    }
}
