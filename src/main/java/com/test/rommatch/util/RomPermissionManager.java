/*
 * Lazily created singleton holding static state for the permission-guide module: the application
 * context, package and app name, a message table keyed by integer code, and the permissions passed
 * to init, indexed by id. init records the context and permission list. configure then stores the
 * RomInfo, starts async permission loading and the download service, derives a heap limit from
 * free memory and sends a device profile to SensorsDataAPI. ROM accessors fall back to empty or
 * default values until a RomInfo is set, and the open methods route to PermissionHelper screens
 * chosen by RomDetector.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.imusic.ringshow.accessibilitysuper.cmshow.RomDialog;
import com.imusic.ringshow.accessibilitysuper.ui.DialogInfo;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PermissionConfig2;
import unnamed.ResultListener;
import unnamed.PermissionEvent;
import unnamed.AppInfoUtil;

public class RomPermissionManager {


    private static Context appContext;
    private static String packageName = "";
    private static String appName = "";
    /**
     * Filled in the static block; key 1 gets a different text on brand 2 devices, so loading this
     * class already runs RomDetector detection.
     */
    public static ArrayMap messageMap = new ArrayMap<Integer, String>();
    /**
     * A LinkedHashMap, so iteration follows the order of the list given to init; a repeated id
     * replaces the earlier value but keeps its first position.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();
    private RomInfo romInfo;
    private RomDialog dialog;
    public static ArrayList<AutoPermission> permissions;
    /**
     * Guarded by the class lock in both setter and getter, in addition to being volatile.
     */
    private static volatile boolean enabled = true;
    private String source;
    public static int cachedCount = 0;

    static {
        if (RomDetector.isBrand2()) {
            messageMap.put(1, StringDecoder.decode(""));
        } else {
            messageMap.put(1, StringDecoder.decode(""));
        }
        messageMap.put(3, StringDecoder.decode(""));
        messageMap.put(2, StringDecoder.decode(""));
        messageMap.put(31, StringDecoder.decode(""));
        messageMap.put(32, StringDecoder.decode(""));
        messageMap.put(100, StringDecoder.decode(""));
        messageMap.put(-1, StringDecoder.decode(""));
    }
    public static void setContext(Context c) {
        appContext = c;
    }

    private PermissionConfig2 permissionConfig;
    public static CompositeDisposable disposables = new CompositeDisposable();
    private static RomPermissionManager instance;
    /**
     * Set by configure to 600 or 460 depending on free memory; stays 0 until then.
     */
    public static int heapLimit;
    public static void setEnabled(boolean e) {
        synchronized (RomPermissionManager.class) {
            enabled = e;
        }
    }

    public static String getMessage(int key) {
        return (String) messageMap.get(key);
    }

    /**
     * Created on first call with no synchronization; the static fields are shared no matter which
     * instance is used.
     */
    public static RomPermissionManager getInstance() {
        if (instance == null) {
            instance = new RomPermissionManager();
        }
        return instance;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public static String getAppName() {
        return appName;
    }

    public static boolean isEnabled() {
        synchronized (RomPermissionManager.class) {
            return enabled;
        }
    }

    /**
     * appContext is replaced only when unset, so a context from setContext or an earlier init is
     * kept. With no context the permissions are not recorded, but Utils.init still runs; when a
     * context exists, options must be non-null since its size is read.
     */
    public RomPermissionManager init(Context c, ArrayList<AutoPermission> options) {
        if (appContext == null) {
            appContext = c;
        }
        if (appContext != null) {
            appName = AppInfoUtil.getAppName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Clearing first drops ids from an earlier init that are absent from the new list.
            permissionMap.clear();
            permissions = options;
            for (int i = 0; i < options.size(); i++) {
                permissionMap.put(options.get(i).getId(), options.get(i));
            }
        }
        Utils.init(c);
        return this;
    }


    public void setSource(String s) {
        source = s;
    }

    public void configure(Context context, RomInfo romInfoData) {
        // Unlike init, this always overwrites the stored context.
        appContext = context;
        this.romInfo = romInfoData;
        PermissionHelper.loadPermissionsAsync(appContext);
        JSONObject map = new JSONObject();
        try {
            ActivityManager am = (ActivityManager) appContext.getSystemService(StringDecoder.decode("UFdMWUZaQ08="));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            // availMem is in bytes, so dividing twice by 1024 gives MiB: 900 MiB free gives 600,
            // 1200 MiB free gives 460. The threshold is 1000 MiB for brand 1 with a matching
            // display property and 800 MiB otherwise.
            if (RomDetector.isBrand1() && StringDecoder.decode("").equals(RomDetector.getRomDisplayName())) {
                heapLimit = (info.availMem / 1024 / 1024 <= 1000) ? 600 : 460;
            } else {
                heapLimit = (info.availMem / 1024 / 1024 <= 800) ? 600 : 460;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        PermissionDownloadService.startDownload(appContext, null, null);

        try {
            // ROM name and version are read through getInstance(), which is empty until a RomInfo
            // is set; a JSONException skips the profile update.
            map.put(StringDecoder.decode(""), RomPermissionManager.getInstance().getRomVersion());
            map.put(StringDecoder.decode(""), RomPermissionManager.getInstance().getRomName());
            map.put(StringDecoder.decode(""), Build.MODEL);
            map.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            map.put(StringDecoder.decode(""), RomDetector.getRomDisplayName());
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), Build.BRAND);
            SensorsDataAPI.sharedInstance().profileSet(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isSupported() {
        // False until configure supplies a RomInfo.
        return romInfo != null && romInfo.isSupported();
    }

    public boolean shouldShowGuide() {
        // Defaults to true when no RomInfo is set, unlike isSupported.
        return romInfo != null ? romInfo.shouldShowGuide() : true;
    }

    public String getRomName() {
        return romInfo != null ? romInfo.getRomName() : "";
    }

    public String getRomVersion() {
        return romInfo != null ? romInfo.getRomVersion() : "";
    }

    public String getRomModel() {
        return romInfo != null ? romInfo.getRomModel() : "";
    }

    public int getRomType() {
        return romInfo != null ? romInfo.getRomType() : 0;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        // Falls back to a fresh empty map, so callers never get null, but writes to that map are
        // not kept.
        return (romInfo != null && romInfo.getPermissionMap() != null) ? romInfo.getPermissionMap() : new HashMap<>();
    }

    public void showDialog(Activity activty, DialogInfo dialogInfo, ResultListener.Callback callback) {
        // Nothing is shown before a context is set; the dialog is kept so dismissDialog can close
        // it.
        if (appContext != null) {
            dialog = new RomDialog(40, 0);
            dialog.setCallback(callback);
            dialog.show(activty, dialogInfo);
        }
    }

    public void setPermissionConfig(PermissionConfig2 permissionConfig) {
        this.permissionConfig = permissionConfig;
    }

    public Intent findIntentById(int permissionId) {
        // Linear search; the first entry with a matching id supplies the intent, and null is
        // returned when there is no config, list or match.
        if (permissionConfig != null && permissionConfig.getPermissions() != null) {
            for (PermissionEvent description : permissionConfig.getPermissions()) {
                if (description.getId() == permissionId) {
                    return description.getAction().getIntent();
                }
            }
        }
        return null;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void openPermissionFragment(Fragment f, int permissionId, boolean mined) {
        // Brand 5 devices get the selected-permission screen and all others the full list; the two
        // helpers take the id and flag in different argument orders.
        if (!RomDetector.isBrand5()) {
            PermissionHelper.startFragmentPermissionListAll(f, permissionId, mined);
        } else {
            PermissionHelper.startFragmentPermissionList(f, mined, permissionId);
        }
    }

    public void openPermissionPage(Activity a, int permissionId) {
        if (!RomDetector.isBrand5()) {
            PermissionHelper.startActivityPermissionListAll(a, permissionId, true);
        } else {
            PermissionHelper.startActivitySelected(a, true, permissionId);
        }
    }

    public void openPermissionWithFlag(Activity a, int permissionId, boolean mined) {
        if (!RomDetector.isBrand5()) {
            PermissionHelper.startActivityPermissionListAll(a, permissionId, mined);
        } else {
            PermissionHelper.startActivitySelected(a, mined, permissionId);
        }
    }

    public Intent buildSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        // The URI has a decoded scheme and the package name recorded by init, which is empty if
        // init never ran with a context.
        Uri uri = Uri.fromParts(StringDecoder.decode(""), packageName, null);
        intent.setData(uri);
        return intent;
    }

    public void openPermission(Activity a, int permissionId, int setId) {
        PermissionHelper.startActivityPermissionDetail(a, setId, permissionId);
    }

    public void openFragmentPermission(Fragment f, int permissionId, int setId) {
        PermissionHelper.startFragmentPermissionDetail(f, setId, permissionId);
    }

    /** The ROM the repair's config was matched to, or null when the config has none. */
    public String getCachedInfo() {
        // Name and version joined by a space, e.g. name X and version 12 give "X 12"; null
        // whenever isSupported is false.
        return isSupported() ? getRomName() + " " + getRomVersion() : null;
    }

    public String getSource() {
        return source;
    }
}
