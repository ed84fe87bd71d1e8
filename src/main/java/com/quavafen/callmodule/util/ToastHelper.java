/*
 * Shows two kinds of toast. showToast inflates a new centered toast for each message.
 * showGuideToast reuses one static toast holding a GuideToastView, which the static initializer
 * builds when the class loads, and shows it near the top at most once every five seconds. Calling
 * init early builds that shared toast before the first guide message. If the static setup throws,
 * the shared toast stays null; showGuideToast then fails inside its own try and shows nothing.
 */
package com.quavafen.callmodule.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.RomChecker;

public class ToastHelper {
    private static Toast toast;
    /**
     * Time of the last guide toast actually shown, in milliseconds, shared by all callers.
     */
    private static long lastShowTime = 0;

    static {
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Does nothing itself; calling it loads the class and runs the static setup above.
    public static void init() {
    }

    // The toasts' debug trace is off in this build.
    public static void debugTrace() {
    }

    public static void showToast(CharSequence resId, int duration) {
        try{
            View layout =  LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_mine_sync, null);
            ((TextView)layout.findViewById(R.id.tv_message)).setText(resId);
            // This local toast hides the static one, so plain messages never disturb the guide
            // toast's view or gravity.
            Toast toast = new Toast(Utils.getApp());

            int heightPixels = ((WindowManager)Utils.getApp().getSystemService(StringDecoder.decode("WlhfXFZF"))).getDefaultDisplay().getHeight();
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(layout);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showShortToast(CharSequence resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }

    public static void showGuideToast(String htmlContent){
        if(TextUtils.isEmpty(htmlContent)) return;
        try{
            long current = System.currentTimeMillis();
            // The window is counted only from toasts actually shown. Calls at 0, 3000 and 5001 ms
            // show the first and third, and the dropped call at 3000 does not reset the timer.
            if(current - lastShowTime > 5000){
                lastShowTime = current;
                ((GuideToastView)toast.getView()).setHtmlContent(htmlContent);
                // The vertical offset is 140 passed through RomChecker.toPixels, measured from the
                // top edge.
                toast.setGravity(Gravity.TOP, 0, RomChecker.toPixels(Utils.getApp(), 140));
                toast.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
