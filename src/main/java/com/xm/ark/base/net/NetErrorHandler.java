/*
 * Turns a failed network request into a short toast message and reports whether the failure was a
 * recognized Volley error. The two shorter overloads normalize their argument and delegate to the
 * three-argument version. That version picks a localized message by error type and falls back to
 * the generic network-error string when none is left. It shows the toast on the main thread,
 * posting to it when called from another thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 *
 * 网络请求错误处理,也可以自行处理错误
 *
 */
public class NetErrorHandler {

    /**
     * 处理网络请求错误
     * @param context context
     * @param error {@link Object}
     * @return 如果处理了返回true,否则false
     */
    public static boolean handleNetError(Context context, Object error) {
        // Anything that is not an Exception, including null, becomes null here, which the main
        // overload treats as unrecognized: it returns false but still shows the default toast.
        Exception e = null;
        if (error != null && error instanceof Exception) {
            e = (Exception) error;
        }

        boolean handled = handleNetError(context, e, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return handled;
    }

    /**
     * 处理网络请求错误
     * @param context context
     * @param e 网络请求返回的{@link Exception}
     * @return 如果处理了返回true,否则false
     */
    public static boolean handleNetError(Context context, Exception e) {
        boolean handled = handleNetError(context, e, null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return handled;
    }

    /**
     * 处理网络请求错误
     * @param context context
     * @param e 网络请求返回的{@link Exception}
     * @param toast 显示的toast, e为{@link VolleyError}时会被替换, 为空时显示默认网络错误提示
     * @return 如果处理了返回true,否则false
     */
    public static boolean handleNetError(Context context, Exception e, String toast) {

        // Without a context no string resource can be read and no toast shown, so the method
        // returns false and does nothing else.
        if (context == null) {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

        boolean result = true;
        if (e != null && e instanceof VolleyError) {
            // For any VolleyError one of these branches overwrites the caller's toast. Order
            // matters: in Volley ServerError extends NetworkError, so testing NetworkError first
            // would give server failures the generic message.
            if (e instanceof QuavafenServerError) {//服务器返回了错误信息

                // The server's own message is used; if it is null or blank, the check below swaps
                // in the generic network-error text.
                toast = e.getMessage();
            } else if (e instanceof TimeoutError) {//超时

                toast = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {//服务器错误

                toast = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {//解析出错

                toast = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {//网络错误

                toast = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {//认证错误

                toast = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {//其它

                toast = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        } else {
            // Non-Volley errors keep the caller's toast text and are still shown, but the method
            // reports them as not handled.
            result = false;
        }

        if (toast == null || TextUtils.isEmpty(toast.trim())) {
            toast = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // A toast needs a thread with a Looper, so off the main thread the display is posted to
        // the UI thread; finalToast exists because the anonymous Runnable can only capture an
        // effectively final variable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, toast, Toast.LENGTH_SHORT).show();
        } else {
            final String finalToast = toast;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalToast, Toast.LENGTH_SHORT).show();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
