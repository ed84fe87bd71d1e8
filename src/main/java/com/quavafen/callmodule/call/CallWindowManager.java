/*
 * Shows a full-screen overlay for an incoming call and removes it again, as a singleton.
 * showIncomingCall picks a theme file (the contact's own theme first, otherwise the current theme,
 * otherwise a default theme if allowed), builds a CallView or, on listed Vivo models, a
 * VivoCallView, and adds it through the WindowManager. The showing flag and the two view fields
 * are shared state between the show methods and hideCallWindow, so a second show is ignored until
 * hideCallWindow clears them. getInstance must be called first, because the constructor and every
 * method read the static appContext it sets.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.CallShowConfig;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

import unnamed.ThemeFileHelper;
import unnamed.WindowHelper;

public class CallWindowManager {

    /**
     * Cached status bar height in pixels; 0 means it has not been read yet, so
     * queryStatusBarHeight tries again on every call until it gets a positive value.
     */
    private static int statusBarHeight = 0;

    /**
     * Overwritten on every getInstance call, but the WindowManager is taken only from the context
     * passed at the first call.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static CallWindowManager instance = null;

    private VivoCallView vivoCallView;
    private CallView callView;

    /**
     * Set after addView returns and cleared by hideCallWindow; while true, both show methods
     * return without adding another overlay.
     */
    private boolean showing = false;
    private final WindowManager windowManager;

    private CallWindowManager() {
        // The decoded service name is cast to WindowManager, which is then used for every add and
        // remove.
        windowManager = (WindowManager) appContext.getSystemService(StringDecoder.decode("Rl1WVF9E"));
    }

    /**
     * Vivo variant: it picks the theme file the same way as showIncomingCall, but attaches no
     * action listener and its window takes no touches or focus.
     */
    @SuppressLint("RtlHardcoded")
    private void showVivoCall(String phoneNumber) {
        if (showing || isContextDestroyed() || !CallShowConfig.isCallShowEnabled()) {
            return;
        }
        StringDecoder.decode("");

        int videoType = 0;
        String filePath = null;
        ThemeData themeData = TextUtils.isEmpty(phoneNumber) ? null : ThemeDao.getSingleContactTheme(phoneNumber);
        if (themeData != null) {
            if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                videoType = 0;
                filePath = ThemeFileHelper.getContactVideoPath(themeData.getId());
            } else if (themeData.isImageDownloadSuccess()) {
                videoType = 1;
                filePath = ThemeFileHelper.getContactImagePath(themeData.getId());
            }
        } else {
            ThemeData currentTheme = ThemeDao.getCurrentSettingTheme();
            if (currentTheme != null) {
                if (currentTheme.isVideo() && currentTheme.isVideoDownloadSuccess()) {
                    videoType = 0;
                    filePath = ThemeFileHelper.getCurrentVideoPath();
                } else if (currentTheme.isImageDownloadSuccess()) {
                    videoType = 1;
                    filePath = ThemeFileHelper.getCurrentImagePath();
                }
            }
        }
        if (TextUtils.isEmpty(filePath)) {
            if (!SystemUtil.canShowDefaultTheme(appContext)) {
                return;
            }
            videoType = 1;
        }

        vivoCallView = new VivoCallView(appContext);
        vivoCallView.setPhoneNumber(phoneNumber);
        vivoCallView.setType(videoType);
        vivoCallView.setVideoSource(filePath);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowHelper.getOverlayType();


        // If the model equals the decoded name and the PermissionFixHelper state for (32, 4) is
        // anything but 3, FLAG_SHOW_WHEN_LOCKED is left out; otherwise the flags are the same with
        // that flag added.
        if (Build.MODEL.equals(StringDecoder.decode("")) && PermissionFixHelper.getPermissionState(appContext, 32, 4) != 3) {
            // NOT_TOUCHABLE, NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches reach the windows
            // beneath this overlay.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        } else {
            params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = -getStatusBarHeight(appContext.getResources());
        params.width = appContext.getResources().getDisplayMetrics().widthPixels;
        params.height = QMUIDisplayHelper.getScreenHeight(appContext)
                + getStatusBarHeight(appContext.getResources())
                + WindowHelper.getExtraHeight(appContext);

        windowManager.addView(vivoCallView, params);

        showing = true;
    }

    /**
     * Returns false for a null or non-Activity context, so only a finishing or destroyed Activity
     * counts as destroyed.
     */
    private boolean isContextDestroyed() {
        if (appContext == null) return false;
        if (appContext instanceof Activity) {
            return ((Activity) appContext).isFinishing() || ((Activity) appContext).isDestroyed();
        }
        return false;
    }

    /**
     * True only on a Vivo ROM whose Build.MODEL equals one of the seven decoded names.
     */
    private boolean isSupportedModel() {
        if (!RomUtils.isVivo()) {
            return false;
        }
        String model = Build.MODEL;
        return model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""));
    }

    public static int getStatusBarHeight(Resources r) {
        return queryStatusBarHeight(r);
    }

    /**
     * Loads a class by a decoded name, reads a decoded field of a new instance as a dimension
     * resource id, and caches its pixel size. With null Resources, or after a failure (stack trace
     * printed), the cached value, possibly 0, is returned and the next call tries again.
     */
    private static int queryStatusBarHeight(Resources r) {
        if (statusBarHeight <= 0 && null != r) {
            try {
                // 通过反射读取状态栏高度的资源 id
                Class<?> c = Class.forName(StringDecoder.decode("UltVHlFdU0RYWlUaUV5EVkVYVl8fZhxUWV5SWA=="));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode("QkBZREVAaFRWQW5cXVlXW0M="));
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = r.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * The context is stored before the null check, so each call replaces appContext even when the
     * instance already exists.
     */
    public static CallWindowManager getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (CallWindowManager.class) {
                if (instance == null) {
                    instance = new CallWindowManager();
                }
            }
        }
        return instance;
    }

    public void showIncomingCall(String phoneNumber) {
        // 指定的 vivo 机型使用 VivoCallView
        if (isSupportedModel()) {
            showVivoCall(phoneNumber);
            return;
        }

        // Nothing is shown if an overlay is already up, the context is a finishing or destroyed
        // Activity, or call show is disabled.
        if (showing || isContextDestroyed() || !CallShowConfig.isCallShowEnabled()) {
            return;
        }
        StringDecoder.decode("");

        int videoType = 0;
        String filePath = null;
        // The contact theme is looked up only for a non-empty number; an empty or null number goes
        // straight to the current theme.
        ThemeData themeData = TextUtils.isEmpty(phoneNumber) ? null : ThemeDao.getSingleContactTheme(phoneNumber);

        // If a contact theme exists but neither file has downloaded, filePath stays null and the
        // current theme is not tried; the default-theme check below decides.
        if (themeData != null) {
            // Type 0 is used only for a downloaded video theme; otherwise a downloaded image gives
            // type 1.
            if (themeData.isVideo() && themeData.isVideoDownloadSuccess()) {
                videoType = 0;
                filePath = ThemeFileHelper.getContactVideoPath(themeData.getId());
            } else if (themeData.isImageDownloadSuccess()) {
                videoType = 1;
                filePath = ThemeFileHelper.getContactImagePath(themeData.getId());
            }
        } else {
            ThemeData currentTheme = ThemeDao.getCurrentSettingTheme();
            if (currentTheme != null) {
                if (currentTheme.isVideo() && currentTheme.isVideoDownloadSuccess()) {
                    videoType = 0;
                    filePath = ThemeFileHelper.getCurrentVideoPath();
                } else if (currentTheme.isImageDownloadSuccess()) {
                    videoType = 1;
                    filePath = ThemeFileHelper.getCurrentImagePath();
                }
            }
        }
        // With no file path, the view gets type 1 and a null source, but only if SystemUtil allows
        // the default theme; otherwise no window is added.
        if (TextUtils.isEmpty(filePath)) {
            if (!SystemUtil.canShowDefaultTheme(appContext)) {
                return;
            }
            videoType = 1;
        }

        callView = new CallView(appContext);
        callView.setPhoneNumber(phoneNumber);
        callView.setType(videoType);
        callView.setVideoSource(filePath);
        // The adapter gets this manager, so actions taken on the view can reach it.
        callView.setOnUserActionListener(new CallViewActionAdapter(this));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowHelper.getOverlayType();
        // Without NOT_TOUCHABLE or NOT_FOCUSABLE, this window takes touches, unlike the Vivo one.
        params.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        // The window starts above the top edge by the status bar height and its height adds that
        // back plus WindowHelper's extra. For example, a screen height of 2000, a bar of 80 and an
        // extra of 40 give y = -80 and height 2120.
        params.y = -getStatusBarHeight(appContext.getResources());
        params.width = appContext.getResources().getDisplayMetrics().widthPixels;
        params.height = QMUIDisplayHelper.getScreenHeight(appContext)
                + getStatusBarHeight(appContext.getResources())
                + WindowHelper.getExtraHeight(appContext);

        // showing is set only after addView returns, so if addView throws, the flag stays false
        // and a later show can try again.
        windowManager.addView(callView, params);

        showing = true;
    }

    public void hideCallWindow() {
        // Also runs when the context is a destroyed Activity even if showing is false; it removes
        // whichever views exist right away and clears their references so the next show builds new
        // ones.
        if (showing || isContextDestroyed()) {
            StringDecoder.decode("");
            if (vivoCallView != null) {
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            showing = false;
        }
    }

    public void resetCallSettings() {
        StringDecoder.decode("");
        // The switch is written only when it is on, so a call while it is already off changes
        // nothing.
        if (CallShowConfig.isSwitchEnabled()) {
            CallShowConfig.setSwitchEnabled(false);
        }
    }
}
