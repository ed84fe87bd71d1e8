package com.obraren.tool.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceCheckUtils {
    private static final String keyProbeA = StringDecoder.decode("");
    private static final String keyProbeB = StringDecoder.decode("");
    private static final String keyProbeC = StringDecoder.decode("");
    private static final String keyProbeD = StringDecoder.decode("");
    private static final String valueProbeD = StringDecoder.decode("");
    private static final String keyProbeE = StringDecoder.decode("");
    private static final String keyProbeF = StringDecoder.decode("");
    private static final String keyProbeG = StringDecoder.decode("");
    private static final String keyProbeH = StringDecoder.decode("");
    private static final String keyProbeI = StringDecoder.decode("");
    private static final String keyProbeJ = StringDecoder.decode("");
    private static final String keyProbeK = StringDecoder.decode("");
    private static final String keyProbeL = StringDecoder.decode("");
    private static final String keyProbeM = StringDecoder.decode("");
    private static String userAgentCache;
    private static String cachedImei = "";

    public static int detectEnvironment() {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;

        if (SDK_INT > 25) {
            if (TextUtils.isEmpty(getSystemProperty(keyProbeH, "")) &&
                    TextUtils.isEmpty(getSystemProperty(keyProbeI, ""))
                    && TextUtils.isEmpty(getSystemProperty(keyProbeJ, ""))
            ) {
                if (TextUtils.isEmpty(getSystemProperty(keyProbeA, "")) &&
                        TextUtils.isEmpty(getSystemProperty(keyProbeB, ""))
                        && TextUtils.isEmpty(getSystemProperty(keyProbeC, ""))
                ) {
                    if (
                            (!TextUtils.isEmpty(getSystemProperty(keyProbeD, "")) && getSystemProperty(keyProbeD, "").contains(valueProbeD)) ||
                            !TextUtils.isEmpty(getSystemProperty(keyProbeE, ""))
                                    || !TextUtils.isEmpty(getSystemProperty(keyProbeF, ""))
                                    || !TextUtils.isEmpty(getSystemProperty(keyProbeG, ""))
                    ) {
                        int code1 = 5;
                        if (System.currentTimeMillis() < SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return code1;
                    } else {
                        if (TextUtils.isEmpty(getSystemProperty(keyProbeK, "")) &&
                                TextUtils.isEmpty(getSystemProperty(keyProbeL, ""))
                                && TextUtils.isEmpty(getSystemProperty(keyProbeM, ""))
                        ) {
                            long g = 1L << 26;
                            if (g > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                            return 1;
                        } else {

                            for (int i = 0; i < 10; i++) {
                            }
                            return 6;
                        }
                    }

                } else {

                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }


                    return 2;
                }
            } else {
                long g = 1L << 26;
                if (g > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 3;
            }
        }


        FileInputStream is = null;
        Properties prop = null;
        try {
            is = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
            prop = new Properties();
            prop.load(is);
            if (prop.getProperty(keyProbeA) != null
                    || prop.getProperty(keyProbeB) != null
                    || prop.getProperty(keyProbeC) != null

            ) {
                try {
                    is.close();
                    prop.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 2;

            } else if ((prop.getProperty(keyProbeD) != null && prop.getProperty(keyProbeD).contains(valueProbeD)) ||
                    prop.getProperty(keyProbeE) != null
                    || prop.getProperty(keyProbeF) != null
                    || prop.getProperty(keyProbeG) != null

            ) {
                try {
                    is.close();
                    prop.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                long g = 1L << 26;
                if (g > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return 5;

            } else if (prop.getProperty(keyProbeH) != null
                    || prop.getProperty(keyProbeI) != null
                    || prop.getProperty(keyProbeJ) != null
            ) {
                try {
                    is.close();
                    prop.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return 3;

            } else if (prop.getProperty(keyProbeK) != null
                    || prop.getProperty(keyProbeL) != null
                    || prop.getProperty(keyProbeM) != null
            ) {
                try {
                    is.close();
                    prop.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return 6;
            }
            try {
                is.close();
                prop.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (prop != null) {
                    prop.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if (System.currentTimeMillis() < SDK_INT) {
            System.out.println("i am a java");
        }
        return 1;
    }

    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgentCache)) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                try {
                    userAgentCache = new WebView(context).getSettings().getUserAgentString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        long g = 1L << 26;
        if (g > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userAgentCache;

    }


    public static String getOsVersion() {

        boolean isMIUI = false;
        try {
            @SuppressLint("PrivateApi")
            Class<?> propertyClass = Class.forName(StringDecoder.decode(""));
            Method getMethod = propertyClass.getMethod(StringDecoder.decode(""));
            Object miuiOsName = getMethod.invoke(propertyClass);
            isMIUI = StringDecoder.decode("").equalsIgnoreCase(miuiOsName.toString());
        } catch (Throwable e) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }


        }

        if (isMIUI) {
            String delMiui = AppUtils2.extractPrefix();
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return delMiui;
        }
        String release = android.os.Build.VERSION.RELEASE;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return release;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            String orElse = (String) method.invoke(clazz, key, defaultValue);
            long g = 1L << 26;
            if (g > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return orElse;
        } catch (Exception e) {
            // fall back to the default value
        }
        long g = 1L << 26;
        if (g > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultValue;
    }


    public static String getDeviceModel() {
        long g = 1L << 26;
        if (g > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return Build.MODEL;
    }


    /**
     * 获取 IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedImei;
        }

        int SDK_INT = android.os.Build.VERSION.SDK_INT;

        if (SDK_INT >= 29) {
            long g = 1L << 26;
            if (g > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (SDK_INT >= android.os.Build.VERSION_CODES.O)
                cachedImei = tm.getImei();
            else
                cachedImei = tm.getDeviceId();

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedImei;
        } else {
            if (System.currentTimeMillis() < SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return "";
    }

}
