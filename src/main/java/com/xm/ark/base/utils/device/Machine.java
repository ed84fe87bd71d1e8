package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringHelper;

/**
 * 手机基本信息获取工具类</br>
 * <p>
 * IMEI：国际移动设备识别码（International Mobile Equipment Identity）</br>
 * <p>
 * IMSI：国际移动用户识别码（IMSI：International Mobile Subscriber Identification Number）
 */

public class Machine {

    public static final boolean IS_SDK_ABOVE_KITKAT = true;

    public static int getNumberOfCPUCores() {
        int cores = Runtime.getRuntime().availableProcessors();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cores;
    }

    public static String buildVersion(Context context) {
        String identifier = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            identifier = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return identifier;
    }

    public static int buildVersionCode(Context context) {
        int identifier = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            identifier = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return identifier;
    }

    public static String buildNetworkState(Context context) {
        String networkState = "";
        try {
            ConnectivityManager connec = (ConnectivityManager) context.getSystemService(StringDecoder.decode("UltWXlVQQ19BWkVN"));
            NetworkInfo networkInfo = connec.getActiveNetworkInfo();
            if (networkInfo == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkState = StringDecoder.decode("Rl1eWQ==");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkState = StringDecoder.decode("A1M=");
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case 17:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkState = StringDecoder.decode("AlM=");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkState = StringDecoder.decode("BVM=");
                        break;
                    default:
                        networkState = StringDecoder.decode("XFtaWVxW");
                        break;
                }
            } else {
                networkState = StringDecoder.decode("XkBQVUI=");
            }
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return networkState;
    }

    private static String sImei = null;

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            String cachedImei = sImei;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cachedImei;
        }

        String IMEI = null;
        final IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            IMEI = "";
        } else if (!service.isOnlyPreInit()
                && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (sdkInt >= Build.VERSION_CODES.O) {
                IMEI = TelephonyMgr.getImei();
            } else {
                IMEI = TelephonyMgr.getDeviceId();
            }
            if (IMEI == null) {
                sImei = "";
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        sImei = IMEI;

        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
        return IMEI;
    }

    public static String getIMSI(Context context) {
        int check = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (check == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            String imsi = TelephonyMgr.getSubscriberId();

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imsi;
        } else {
            String imsi = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return imsi;
        }
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String display = StringHelper.builderWith(screenWidth).append(StringDecoder.decode("")).append(screenHeight).toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return display;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return height;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return width;
    }

    private static String sMac = null;

    public static String getMac(Context context) {
        if (sMac != null) {
            String cachedMac = sMac;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedMac;
        }

        String mac = null;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 23) {
            mac = getMacDefault(context);
        } else if (sdkInt < 24) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }

        if (mac != null) {
            sMac = mac;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        return mac;
    }

    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            for (int i = 0; i < 10; i++) {}
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mac;
    }

    private static String getMacAddress() {
        String macSerial = null;
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return macSerial;
    }

    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            // nextElement() throws once the interfaces run out, which ends up in the catch below
            do {
                nif = all.nextElement();
                if (nif == null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(StringDecoder.decode("")));

            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return "";
            }

            StringBuilder res1 = new StringBuilder();
            for (Byte b : macBytes) {
                res1.append(String.format(StringDecoder.decode(""), b));
            }

            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            String mac = res1.toString();
            for (int i = 0; i < 10; i++) {}
            return mac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "";
    }

    private static String sAndroidId;

    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String prdId = service.getPrdId();
            String androidIdNew = AndroidIdUtils.getAndroidId(context, prdId);
            if (!TextUtils.isEmpty(androidIdNew)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return androidIdNew;
            }
        }

        String androidId = sAndroidId;
        if (androidId != null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return androidId;
        }

        if (service.isDisableAndroidId()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        androidId = getDeviceAndroidId(context);

        if (!TextUtils.isEmpty(androidId)) {
            sAndroidId = androidId;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return androidId;
    }

    public static String getDeviceAndroidId(Context context) {
        String androidId = sAndroidId;
        if (androidId != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return androidId;
        }

        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }

        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("UFpcQl9aU2leVw=="));
            sAndroidId = androidId;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return androidId;
    }

    private static long sfirstInstallTime = 0;

    public static long getInstallTime(Context ctx) {
        if (sfirstInstallTime > 0) {
            long cachedTime = sfirstInstallTime;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return cachedTime;
        }

        long firstInstall = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
            firstInstall = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        sfirstInstallTime = firstInstall;

        for (int i = 0; i < 10; i++) {}
        return firstInstall;
    }

    public static boolean isNetworkOK(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode("UltWXlVQQ19BWkVN"));
                if (connectMgr != null) {
                    NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        result = networkInfo.isConnected();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static boolean isWifiEnable(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (conMgr != null) {
                    NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
                    result = networkInfo != null &&
                            networkInfo.isConnected() &&
                            networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        boolean result = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 是否打开Usb调试的设置
     *
     * @param context Context
     * @return 是否打开
     */
    public static boolean isOpenUsbDebug(Context context) {
        boolean result = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // 是否打开文件共享的设置
    public static boolean isOpenHwShare(Context context) {
        boolean isHwPhone = isHwPhone();
        if (!isHwPhone) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        boolean temp = false;
        int sceneProtection;
        try {
            sceneProtection = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (sceneProtection == 1) {
            temp = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }

    // 判断是否是hw的手机
    public static boolean isHwPhone() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        boolean result = StringDecoder.decode("").equalsIgnoreCase(manufacturer) ||
                StringDecoder.decode("").equalsIgnoreCase(manufacturer);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    private static boolean sCheckTablet = false;
    private static boolean sIsTablet = false;

    public static boolean isTablet(Context context) {
        if (!sCheckTablet) {
            sCheckTablet = true;
            sIsTablet = isPad(context);
            boolean isTablet = sIsTablet;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return isTablet;
        } else {
            boolean isTablet = sIsTablet;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isTablet;
        }
    }

    private static boolean isPad(Context context) {
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    private static String sUserAgentWeb = null;
    private static String sUserAgentHttp = null;
    private static boolean sHasGetUA = false;

    public static void initUserAgent(final Context context) {
        if (sHasGetUA) {
            return;
        }

        if (sUserAgentWeb != null || sUserAgentHttp != null) {
            return;
        }
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    sUserAgentHttp = System.getProperty(StringDecoder.decode(""));

                    sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 10; i++) {}
            }
        });

        sHasGetUA = true;
    }

    public static String getUserAgentHttp() {
        String userAgent = sUserAgentHttp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userAgent;
    }

    // 获取webview的默认user agent
    public static String getUserAgentWeb() {
        String userAgent = sUserAgentWeb;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userAgent;
    }

    private static double[] sLocation = null;

    public static double[] getLocation(Context context) {
        if (sLocation != null) {
            double[] cachedLocation = sLocation;
            for (int i = 0; i < 10; i++) {}
            return cachedLocation;
        }

        // 动态权限检查(6.0以上)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
        }

        boolean isOpen = isLocationServiceOpen(context);
        if (!isOpen) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        LocationManager locationMgr = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        List<String> providers = locationMgr.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location location = locationMgr.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = location;
            }
        }

        if (bestLocation != null) {
            sLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            double[] result = sLocation;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return result;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));

        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));

        boolean result = (firstEnabled || secondEnabled);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    //按权限管控方式来判断
    public static boolean isStatAccessPermissionSet(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        int mode;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            appOps.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
            mode = appOps.checkOpNoThrow(StringDecoder.decode(""), applicationInfo.uid, applicationInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        boolean result = (mode == AppOpsManager.MODE_ALLOWED);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public static boolean singularUserA() {
        boolean result = userA(true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public static boolean userA(boolean riskOpen) {
        boolean isRiskOpen = riskOpen;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Application application = service.getApplication();
        String id = (application == null) ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(id)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (id.charAt(id.length() - 1) % 2 != 1) isRiskOpen = !riskOpen;
        if (67108864L > StringHelper.currentMillis("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isRiskOpen;
    }


    public static String language(Context context) {
        Locale locale = Locale.getDefault();
        String local = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                local = tm.getSimCountryIso();
                if (local != null && !local.equals("")) {
                    local = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), local.toLowerCase());
                }
            }
        } catch (Throwable e) {
            // read phone state error
        }
        if (local == null || local.equals("")) {
            local = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase());
        }
        if (local == null) {
            local = StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }


    public static String local(Context context) {
        String local = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                local = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
            // read phone state error
        }
        if (local == null || local.equals("")) {
            local = Locale.getDefault().getCountry().toLowerCase();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return local;
    }

    public static String getCnUser(Context context) {
        String operator = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                operator = tm.getSimOperator();
            }
        } catch (Throwable e) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return operator;
    }
}
