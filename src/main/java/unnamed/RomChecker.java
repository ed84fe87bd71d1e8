package unnamed;

import com.test.rommatch.util.RomDetector;

import callshow.common.util.DensityUtils;
import callshow.common.util.DeviceBrandChecker;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkParams;
import com.obraren.tool.utils.StatusBarUtils;
import com.quavafen.callmodule.repository.ThemeRequestData;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class RomChecker {

    public static byte[] base64Decode(String input, int flags) {
        return Base64.decode(input, flags);
    }

    // ---- ad sources: the platform modules' loader factories ----

    /**
     * 各广告平台模块的加载器工厂（平台模块可以不在应用里）
     */
    private static final String[] PLATFORM_LOADER_GENERATORS = {
            "com.xm.ark.csjcore.CSJAdLoaderGenerator",
            "com.xm.ark.gdtcore.GDTAdLoaderGenerator",
            "com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator",
            "com.xm.ark.baiducore.baiduAdLoaderGenerator"
    };

    /**
     * 依次问各平台的加载器工厂，由广告源所属平台的工厂创建加载器；没有平台认领时返回 null
     */
    public static AdLoader createPlatformLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                                IAdListener listener, AdWorkerParams params, String positionName) {
        for (String name : PLATFORM_LOADER_GENERATORS) {
            IAdComponentLoaderGenerator generator;
            try {
                generator = (IAdComponentLoaderGenerator) Class.forName(name).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                continue;
            }
            AdLoader loader = generator.createLoader(context, source, item, listener, params, positionName);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    /**
     * 广告源的加载结果（200 为成功）写入调试日志
     */
    public static void reportLoadResult(String sessionId, String positionId, String sourceType, int code, String message) {
        LogUtils.v(sourceType, positionId, code + message);
    }

    // ---- sizes: dp values to pixels ----

    public static int dp2px(int dp) {
        return DensityUtils.dp(dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dp(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getDimenPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getDp(int dp) {
        return DensityUtils.dp(dp);
    }

    public static int toPx(int dp) {
        return DensityUtils.dp(dp);
    }

    /**
     * A size written as text: "12" or "12dp" are dp and come back in pixels, "12px" stays as it is.
     * A blank text is no size (0). Other text throws NumberFormatException.
     */
    public static float parseDimension(String value) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            return 0f;
        }
        if (text.endsWith("px")) {
            return Float.parseFloat(text.substring(0, text.length() - 2).trim());
        }
        if (text.endsWith("dip")) {
            text = text.substring(0, text.length() - 3);
        } else if (text.endsWith("dp")) {
            text = text.substring(0, text.length() - 2);
        }
        float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return Float.parseFloat(text.trim()) * density;
    }

    public static long toSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    // ---- coroutine scopes of the activities and fragments ----

    public static CoroutineScope createScope() {
        return CoroutineScopeKt.MainScope();
    }

    public static CoroutineScope createMainScope() {
        return CoroutineScopeKt.MainScope();
    }

    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    /** The form with a defaults mask: bit 0 set means "no cause". */
    public static void cancelScope(CoroutineScope scope, CancellationException cause, int defaults) {
        CoroutineScopeKt.cancel(scope, (defaults & 1) != 0 ? null : cause);
    }

    // ---- the activity of a fragment, while it can still show something ----

    public static FragmentActivity activityOf(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public static FragmentActivity activityOrNull(Fragment fragment) {
        return activityOf(fragment);
    }

    public static FragmentActivity findActivity(Fragment fragment) {
        return activityOf(fragment);
    }

    public static FragmentActivity safeActivity(Fragment fragment) {
        return activityOf(fragment);
    }

    public static FragmentActivity matchRom(Fragment fragment) {
        return activityOf(fragment);
    }

    // ---- status bar ----

    /** Dark status bar icons when darkIcons is true, light ones otherwise. */
    public static void applyStatusBar(Activity activity, boolean darkIcons) {
        StatusBarUtils.setDarkStatusIcon(activity, darkIcons);
    }

    public static void setImmersive(Activity activity, boolean darkIcons) {
        applyStatusBar(activity, darkIcons);
    }

    public static void setStatusBarLight(Activity activity, boolean darkIcons) {
        applyStatusBar(activity, darkIcons);
    }

    public static void setupActivity(Activity activity, boolean darkIcons) {
        applyStatusBar(activity, darkIcons);
    }

    // ---- permissions, services and the ROM ----

    /**
     * A permission was refused for good (the callback's forceDenied): the app's settings page opens
     * so that the user can grant it there.
     */
    public static void goPermissionPage(Object callback) {
        PermissionUtils.launchAppDetailsSettings();
    }

    public static void handleForceDenied(Object callback) {
        goPermissionPage(callback);
    }

    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        int enabled = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        if (enabled != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName expected = new ComponentName(context, service);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(services);
        for (String item : splitter) {
            ComponentName name = ComponentName.unflattenFromString(item);
            if (expected.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || serviceClassName == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOppo() {
        return RomUtils.isOppo();
    }

    // ---- the app's modes ----
    // The ad gates and the pushier permission flows (asking again after a refusal, jumping to a
    // settings page by itself, blocking the back key) all ask one thing: whether ads are neither
    // closed nor limited, the rule of AdHelper.canShowAd.

    public static boolean isAdAllowed() {
        return !ActivationPrefs.isAdDisabled() && !ActivationPrefs.isAdRestricted();
    }

    public static boolean isAdEnabled() {
        return isAdAllowed();
    }

    public static boolean canShowAd() {
        return isAdAllowed();
    }

    public static boolean isSupported() {
        return isAdAllowed();
    }

    public static boolean isEinkDevice() {
        return isAdAllowed();
    }

    public static boolean isRomSupported() {
        return isAdAllowed();
    }

    public static boolean check() {
        return isAdAllowed();
    }

    /** The new-user guide starts only while ads are allowed. */
    public static boolean isAllowed() {
        return isAdAllowed();
    }

    /** The splash ad shows, and the special-permission dialog jumps on and holds the back key. */
    public static boolean isSupportedRom() {
        return isAdAllowed();
    }

    /** A refused permission may be asked for again. */
    public static boolean isRetryEnabled() {
        return isAdAllowed();
    }

    /** The guided flow: straight to the settings pages, asking again after a refusal. */
    public static boolean isNewRom() {
        return isAdAllowed();
    }

    /** The first edition's own permission list page. */
    public static boolean isSpecialRom() {
        return isAdAllowed();
    }

    public static boolean isReviewMode() {
        return ActivationPrefs.isReviewMode();
    }

    /** Whether the remote switch that the launch fetched is on. */
    public static boolean isSwitchChecked() {
        return LaunchPrefs.isRemoteSwitchOn();
    }

    /** The ROM guide's name for the ROM of [romType]: the ROM's display name. */
    public static String getRomLabel(int romType) {
        return RomDetector.getRomDisplayName();
    }

    /** The repair's progress page names the ROM as the guide does. */
    public static String getRomTypeLabel(int romType) {
        return getRomLabel(romType);
    }

    /** The accent colour of the ROM guide's tips; the ROMs' own colours are hidden in this build. */
    public static int getRomColor(int romType) {
        return 0xFF3949AB;
    }

    /** The finger of the ROM guide's tap animation; one image serves every ROM. */
    public static int getFingerImageRes(int romType) {
        return com.test.rommatch.R.mipmap.ic_guide_finger;
    }

    /** The repair's progress page; one layout serves every ROM. */
    public static int getLayoutForRom(int romType) {
        return com.test.rommatch.R.layout.fragment_permission_process;
    }

    /** In review mode a refusal ends the request with a tip, and the classic permissions are asked. */
    public static boolean isRetryBlocked() {
        return ActivationPrefs.isReviewMode();
    }

    public static boolean isOldRom() {
        return ActivationPrefs.isReviewMode();
    }

    /**
     * Users from the natural channel: a refusal holds further requests for a day
     * (SimplePermissionManager.isIntercept), and a permission refused before counts as not to be
     * asked again.
     */
    public static boolean isRomTarget() {
        return LaunchPrefs.isNatureChannel();
    }

    public static boolean isRomExcluded() {
        return !LaunchPrefs.isNatureChannel();
    }

    /** The system shows its dark (night) theme. */
    public static boolean isDarkRom() {
        int mode = Utils.getApp().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The device is a vivo phone, whose own call show the theme page hands on to. */
    public static boolean isVivoCallShow() {
        return RomUtils.isVivo();
    }

    // ---- the theme detail page ----

    /** The set buttons take the Ruyi edition's own look on ColorOS; every other edition keeps the plain one. */
    public static boolean isThemeDisabled() {
        return !DeviceBrandChecker.isRuyiDevice();
    }

    /** The Ruyi edition's own set-success dialog shows on ColorOS only, as its buttons' look does. */
    public static boolean isRuyiExcluded() {
        return !DeviceBrandChecker.isTargetBrand();
    }

    /**
     * Sets the picture at {@code path} as the wallpaper of {@code which} (WallpaperManager's
     * FLAG_SYSTEM / FLAG_LOCK) and tells the listener on the main thread whether it could.
     */
    public static void setWallpaper(String path, int which, com.obraren.wallpapersdk.service.WallpaperResultListener listener) {
        boolean success;
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            android.app.WallpaperManager.getInstance(listener.getContext()).setStream(in, null, true, which);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        final boolean result = success;
        new Handler(android.os.Looper.getMainLooper()).post(() -> listener.onSetWallpaperResult(result));
    }

    /** No ROM of this build gets the ROM tip in place of the detail page's set buttons. */
    public static boolean isTargetRom() {
        return false;
    }

    /** ColorOS 12 and later (Android 12), whose set buttons take the newer Ruyi look. */
    public static boolean isNewRomStyle() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;
    }

    /** A form request to {@code url} carrying each entry of {@code params}. */
    public static RequestBuilder buildRequest(String url, Map<String, ?> params) {
        RequestBuilder builder = NetworkParams.createFormBody(url);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.addParam(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /** Marks in the log that a delayed upload was asked for. */
    public static void ensureInitialized() {
        android.util.Log.d("RomChecker", "flush scheduled");
    }

    // ---- threads, stores, files, network ----

    /** A handler on a new, started thread of that name. */
    public static Handler getHandler(String threadName, Handler.Callback callback) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }

    public static MMKV mmkvWithId(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV getKvStore(String id) {
        return mmkvWithId(id);
    }

    public static MMKV getStorage(String id) {
        return mmkvWithId(id);
    }

    /** The request's fields by their names, as the theme list request sends them. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toParamMap(ThemeRequestData requestData) {
        return (Map<String, Object>) JSON.toJSON(requestData);
    }

    /** The failure as (code, message): the HTTP status when there was a response, else the kind of error. */
    public static Pair<String, String> parseError(VolleyError error) {
        String code = error.networkResponse != null
                ? String.valueOf(error.networkResponse.statusCode)
                : error.getClass().getSimpleName();
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        return new Pair<>(code, message);
    }

    /** Id of the channel block in the APK Signing Block, as the channel packer writes it. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    /**
     * The channel information that the packer wrote into the APK Signing Block of the apk: a JSON
     * object of strings, read as a map. Null when the apk has no such block or can't be read.
     */
    public static Map<String, String> readMap(File apk) {
        String json = readChannelBlock(apk);
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: signature 0x06054b50, at most 65535 bytes of comment after it.
            long eocd = -1;
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xFFFF); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            if (centralDir < 32) {
                return null;
            }
            // Footer of the signing block: size (8 bytes) and the magic "APK Sig Block 42".
            ByteBuffer footer = readBytes(file, centralDir - 24, 24);
            if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long start = centralDir - blockSize - 8;
            if (blockSize < 24 || start < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer pairs = readBytes(file, start + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long size = pairs.getLong();
                if (size < 4 || size > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueSize = (int) (size - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueSize];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueSize);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    private static ByteBuffer readBytes(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    // ---- tracking: events go to Sensors, as the app's other events do ----

    public static void trackEvent(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public static void trackEvent(String eventName, String value) {
        trackEvent(eventName, properties(value));
    }

    public static void logEvent(String eventName, String value) {
        trackEvent(eventName, properties(value));
    }

    public static void logEvent(String eventName, String value, String value2) {
        trackEvent(eventName, properties(value, value2));
    }

    public static void trackClickEvent(String eventName, String value, String value2) {
        trackEvent(eventName, properties(value, value2));
    }

    public static void trackClick(String eventName, int action, String module) {
        trackEvent(eventName, properties(action, module));
    }

    public static void trackPermissionResult(String eventName, int statType, boolean granted) {
        trackEvent(eventName, properties(statType, granted));
    }

    /** The statistics id of a repair's permission type (its type), 0 for a type that is not reported. */
    public static int getStatType(int permissionType) {
        switch (permissionType) {
            case 1: case 2: case 3: case 31: case 32: case 100:
                return permissionType;
            default:
                return 0;
        }
    }

    // The property names are hidden strings like the event names: each value goes under its name.
    private static JSONObject properties(Object... values) {
        JSONObject properties = new JSONObject();
        try {
            for (Object value : values) {
                properties.put(StringDecoder.decode(""), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * The main screen's tab bar keeps no background and no text colours of its own
     * (MainTabView). No edition of this build has such a bar.
     */
    public static boolean isTransparentRom() {
        return false;
    }

    // ---- the SDK's privacy dialogs (dialog type 1: agreement, 2: asked again, 3: changed, 5: withdraw) ----

    public static void trackDialogShow(int dialogType) {
        trackEvent(StringDecoder.decode(""), properties(dialogType));
    }

    public static void logDialogShown(int dialogType) {
        trackEvent(StringDecoder.decode(""), properties(dialogType));
    }

    public static void trackButtonClick(int dialogType, int button) {
        trackEvent(StringDecoder.decode(""), properties(dialogType, button));
    }

    public static void logDialogAction(int dialogType, int action) {
        trackEvent(StringDecoder.decode(""), properties(dialogType, action));
    }

    public static void trackLinkClick(int dialogType, int link) {
        trackEvent(StringDecoder.decode(""), properties(dialogType, link));
    }

    public static void recordAction(int dialogType, int link) {
        trackEvent(StringDecoder.decode(""), properties(dialogType, link));
    }

    // ---- the SDK's device activation ----

    /** Device ids may not be read yet (the user has not agreed to the privacy policy). */
    public static boolean isRomDisabled() {
        return DeviceActivateManager.getInstance().isAndroidIdDisabled();
    }

    /** The host turned the device risk check (installed blacklisted apps) off. */
    public static boolean isRomSafe() {
        return SdkBootstrap.getSceneParams() == null || !SdkBootstrap.getSceneParams().isEnableAidRiskManagement();
    }

    /** How long the device fingerprint took, and whether it came from the SDK's callback. */
    public static void reportFetchCost(boolean fromResult, int type, long costMillis) {
        trackEvent(StringDecoder.decode(""), properties(fromResult, type, costMillis));
    }
}
