package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、图标颜色、占位视图的高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 内容延伸到透明的状态栏下；whiteIcons 为假时状态栏图标为深色
     */
    public static void setTranslate(Activity activity, boolean whiteIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!whiteIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 把占位视图的高度设为状态栏的高度
     */
    public static void setFadeStatusBarHeight(Context context, View fadeStatusBar) {
        if (fadeStatusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = fadeStatusBar.getLayoutParams();
        params.height = getStatusBarHeight(context.getResources());
        fadeStatusBar.setLayoutParams(params);
    }
}
