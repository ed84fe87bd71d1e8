/*
 * Static helpers over PackageManager, ActivityManager and Intents: they list installed apps, read
 * labels, icons and versions, resolve the current process name, and build or start intents for
 * install, browser, camera, dialer and settings screens. The methods are mostly independent.
 * gotoInstall builds its intent with createInstallIntent and starts it through
 * startActivitySafely, and getCurProcessName falls back to getCurrentProcessNameByActivityThread.
 * Shared state is limited to the in-memory install-time cache and the first-launch time stored
 * through SharePrefenceUtils. Many lookups catch exceptions and return null, 0, an empty string or
 * false, but several, such as gotoPhoneCall, let them propagate.
 */
package com.xm.ark.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When context is non-null, file must be non-null. If the file is missing or is a
        // directory, the intent is returned with no data, so starting it installs nothing.
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, StringDecoder.decode(""));
        }
        return intent;
    }

    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        for (PackageInfo info : installedPackages) {
            // A clear FLAG_SYSTEM bit keeps only packages not marked as system apps. The result is
            // null only for a null context; otherwise it may be empty.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                list.add(info.packageName);
            }
        }
        return list;
    }

    public static long getAppFirstLaunchTime(Context context) {
        SharePrefenceUtils appSp = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long lastLaunchTime = appSp.getLong(StringDecoder.decode(""));
        // A stored 0 counts as unset. The first call records the current time, and every later
        // call returns that first value.
        if (lastLaunchTime == 0) {
            lastLaunchTime = System.currentTimeMillis();
            appSp.putLong(StringDecoder.decode(""), lastLaunchTime);
        }
        return lastLaunchTime;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        if (context == null || packageName == null) {
            return icon;
        }
        try {
            PackageManager pck = context.getPackageManager();
            icon = pck.getApplicationInfo(packageName, 0).loadIcon(pck);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }
        return icon;
    }

    public static int getAppIconRes(Context context, String packageName) {
        int resId = 0;
        if (context == null || packageName == null) {
            // 0 is returned both on failure and when the application declares no icon, so callers
            // cannot tell these apart.
            return resId;
        }
        try {
            PackageManager pck = context.getPackageManager();
            resId = pck.getApplicationInfo(packageName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }
        return resId;
    }

    public static String getAppName(Context context, String packageName) {
        String name = "";
        try {
            PackageManager pck = context.getPackageManager();
            // A null context or an unknown package raises an exception that is caught, so the
            // result is then an empty string.
            name = pck.getApplicationLabel(pck.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            // versionName can be null when the manifest omits it, so a null result is possible
            // even without an exception.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
        }
        return drawable;
    }

    public static String getCurProcessName(Context context) {
        // Three fallbacks are tried in order: the platform API on Android P and later, then a file
        // read whose path is built around this pid, then the running-process list matched by pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        try {
            int pid = android.os.Process.myPid();
            File cmdline = new File(StringDecoder.decode("") + pid + StringDecoder.decode(""));
            BufferedReader reader = new BufferedReader(new FileReader(cmdline));
            // An empty file makes readLine return null, and the resulting exception is caught so
            // the method falls through to the next strategy.
            String curProcName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(curProcName)) {
                return curProcName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        // The reflection fallback is used only when the process list is null. A non-null list with
        // no matching pid returns null.
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } else {
            return getCurrentProcessNameByActivityThread();
        }
        return null;
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        Method declaredMethod = null;
        try {
            // Loads a class by its decoded name without initialising it, then calls a no-argument
            // static method; invoke(null) requires the method to be static. Only a String result
            // is accepted, and any Throwable leaves the result null.
            declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class
                .getClassLoader()).getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }

        return processName;
    }

    public static Intent getIntentForPkgname(String packagename, Context context) {
        Intent intent;
        if (packagename != null && context != null) {
            // This is null when the package has no launchable activity, as well as when an
            // argument is null.
            intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
        } else {
            intent = null;
        }
        return intent;
    }

    public static String getSdcardDir() {
        // The storage state is compared case-insensitively with the decoded text; any other state
        // returns null.
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""));
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * Caches firstInstallTime in memory. 0 means it is not loaded yet, so a failed lookup is
     * retried on the next call.
     */
    private static long sInstallTime;

    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            return sInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // decoded values are not used
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            sInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstallTime;
    }

    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean isSuccess = false;
        // The intent carries FLAG_ACTIVITY_NEW_TASK because context may not be an Activity. The
        // result is true only when startActivity did not throw.
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public static void gotoCamera(Context context) {
        // Without the permission, only an Activity can request it, and the outcome comes back to
        // that Activity with request code 1001. Any other context does nothing.
        int check = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (check == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")},
                           1001);
        }
    }

    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        // The application context can start this intent only because createInstallIntent already
        // set FLAG_ACTIVITY_NEW_TASK.
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No exception handling here: if no activity handles the action, the exception reaches the
        // caller.
        context.startActivity(intent);
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start only returns false inside startActivitySafely, and that result is
        // discarded here.
        startActivitySafely(context, intent);
    }

    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // An explicit component intent resolves to at most that component, so a non-empty
                // result means it exists and is exported as an activity.
                List<ResolveInfo> services = packageManager.queryIntentActivities(intent, 0);
                if (services == null || services.isEmpty()) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isAppInstall(Context context, String pkg) {
        if (context == null || pkg == null) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws for an unknown package, and that is swallowed, so a null
            // packageInfo means not installed.
            packageInfo = packageManager.getPackageInfo(pkg, 0);
        } catch (Exception e) {
        }
        return (packageInfo != null);
    }

    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // This is true when some installed activity accepts an intent with the decoded action and
        // URI; the intent is never started.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            // Any failure is caught and reported as false, including a package with no launch
            // intent.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static String getAppName(Context context, ApplicationInfo ai) {
        if (context == null || ai == null) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        // A null label becomes an empty string; null inputs also give an empty string.
        CharSequence cs = ai.loadLabel(pm);
        String label = "";
        if (cs != null) {
            label = cs.toString();
        }
        return label;
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo ai) {
        if (context == null || ai == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        return ai.loadIcon(pm);
    }

    /**
     * 应用是否有进程处于前台
     */
    public static boolean isAppForeground(Application application) {
        android.app.ActivityManager am = (android.app.ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager and a null process list are both treated as not in the
        // foreground.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.startsWith(application.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
