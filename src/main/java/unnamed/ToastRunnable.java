/*
 * Runnable that shows a short toast of the given message plus a fixed suffix. It uses the context
 * that AdToastHost.getHostContext returns for the stored host.
 */
package unnamed;

import android.widget.Toast;

import com.xm.ark.base.utils.toast.ToastUtils;

import com.quavafen.callshow.StringDecoder;

/**
 * 类描述：toast类
 */
class ToastRunnable implements Runnable {

    final AdToastHost toastHost;
    final String message;

    ToastRunnable(AdToastHost toastHost, String message) {
        this.toastHost = toastHost;
        this.message = message;
    }

    @Override
    public void run() {
        // String concatenation turns a null message into the text "null" rather than failing.
        ToastUtils.makeText(AdToastHost.getHostContext(toastHost), message + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
