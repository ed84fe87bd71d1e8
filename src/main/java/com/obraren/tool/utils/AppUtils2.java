package com.obraren.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final class AppUtils2 {

    private AppUtils2() {
    }

    /**
     * Lays the activity out under a transparent status bar.
     *
     * @param darkIcons dark status bar icons, for a light background
     */
    public static void setFullScreen(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarUtils.setDarkStatusIcon(activity, darkIcons);
    }

    /** Sets the status bar icons dark (for a light background) or light. */
    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        StatusBarUtils.setDarkStatusIcon(activity, darkIcons);
    }

    /** The label of an installed package, or the package name when it has none. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The version of the ROM's build with its leading letters (such as "V") taken off. */
    public static String extractPrefix() {
        String version = Build.VERSION.INCREMENTAL;
        if (version == null) {
            return "";
        }
        int start = 0;
        while (start < version.length() && !Character.isDigit(version.charAt(start))) {
            start++;
        }
        return version.substring(start);
    }

    /**
     * Follows the type arguments of a generic interface of {@code clazz}: the interface at
     * {@code index}, then for each point the type argument {@code y} of the type reached at level
     * {@code x}. For {@code IResponse<List<Foo>>} and points (0,0), (1,0) that is {@code Foo} (a wildcard
     * such as Kotlin's {@code List<out Foo>} counts as its bound).
     */
    public static Class getGenericInterfaceType(Class<?> clazz, int index, List<Point2> points) {
        Type[] interfaces = clazz.getGenericInterfaces();
        if (index >= interfaces.length) {
            return Object.class;
        }
        Type type = interfaces[index];
        for (Point2 point : points) {
            if (!(type instanceof ParameterizedType)) {
                break;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (point.y >= args.length) {
                return Object.class;
            }
            type = args[point.y];
            if (type instanceof WildcardType) {
                type = ((WildcardType) type).getUpperBounds()[0];
            }
        }
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return type instanceof Class ? (Class) type : Object.class;
    }

    /** "WIFI", the mobile network's subtype name (such as "LTE"), or "NONE". */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String subtype = info.getSubtypeName();
        return subtype == null || subtype.isEmpty() ? info.getTypeName() : subtype;
    }
}
