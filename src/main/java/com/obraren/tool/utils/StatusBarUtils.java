/*
 * Switches the status bar icons between dark and light for an activity. A static initializer uses
 * reflection to look up an Activity method taking a boolean, a public field of
 * WindowManager.LayoutParams and an int constant on View, with every name taken from
 * StringDecoder. A failed lookup is printed and leaves its field null or zero. setDarkStatusIcon
 * prefers the reflected Activity method. Without it, the method edits LayoutParams fields below
 * API 23, or from API 23 on edits the decor view's system UI visibility and then resets the
 * private flags through setPrivateFlags.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Null when the lookup fails, which sends setDarkStatusIcon down its fallback path.
     */
    private static Method darkModeMethod;
    /**
     * Null when the field is absent; setPrivateFlags then changes nothing.
     */
    private static Field privateFlagsField;
    /**
     * Stays 0 when the View constant is missing, so the API 23 branch then sets and clears no
     * bits.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            privateFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so the named field must be static; a null-target
            // NullPointerException is not caught here and would fail class initialization.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes flags into the reflected field of the window's attributes and calls setAttributes
     * only when the value actually changes.
     */
    private static void setPrivateFlags(Window window, int flags) {
        WindowManager.LayoutParams winParams = window.getAttributes();

        if (privateFlagsField != null) {
            try {
                int oldFlags = privateFlagsField.getInt(winParams);
                if (oldFlags != flags) {
                    privateFlagsField.set(winParams, flags);
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setDarkStatusIcon(Activity activity, boolean bDark) {
        if (darkModeMethod != null) {
            try {
                // Call errors are printed and swallowed, so the fallback is not tried when the
                // method exists but invoking it fails.
                darkModeMethod.invoke(activity, bDark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            Window window = activity.getWindow();
            // Below API 23 there is no public light-status-bar flag, so two int fields of the
            // LayoutParams are read and written by reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                boolean updated = false;
                try {
                    WindowManager.LayoutParams e = window.getAttributes();
                    Field decorView = e.getClass().getDeclaredField(StringDecoder.decode(""));
                    decorView.setAccessible(true);
                    int systemUiVisibility = decorView.getInt(e);
                    Field rootView = e.getClass().getDeclaredField(StringDecoder.decode(""));
                    rootView.setAccessible(true);
                    int reset = rootView.getInt(e);
                    // Dark ORs the second field into the first; light keeps the second field's
                    // bits that are clear in the first. With 0b0100 and 0b0110, dark gives 0b0110
                    // and light gives 0b0010.
                    if (bDark) {
                        systemUiVisibility |= reset;
                    } else {
                        systemUiVisibility = ~systemUiVisibility & reset;
                    }
                    // The result is written to the second field only if it differs from that
                    // field's current value, and updated records the write.
                    if (reset != systemUiVisibility) {
                        rootView.setInt(e, systemUiVisibility);
                        updated = true;
                    }
                } catch (NoSuchFieldException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                if (updated) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                } else if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                // From API 23 on, dark sets the light-status-bar bits read at class load and light
                // clears them; setSystemUiVisibility runs only on a change.
                View decorView1 = window.getDecorView();
                if (decorView1 != null) {
                    int vis = decorView1.getSystemUiVisibility();
                    if (bDark) {
                        vis |= lightStatusBarFlag;
                    } else {
                        vis &= ~lightStatusBarFlag;
                    }
                    if (vis != decorView1.getSystemUiVisibility()) {
                        decorView1.setSystemUiVisibility(vis);
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Private flags are then set to 0 on every pass through this branch, dropping
                    // any private flags the window had.
                    setPrivateFlags(window, 0);
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int l = 0; l < 10; l++) {

        }
    }
}
