/*
 * Receives the push client's state callback and, only for state 0, forwards the current
 * registration ID to PushHelper with the argument 6.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public final class PushStateListener implements IPushActionListener {

    public final Context context;

    public PushStateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onStateChanged(int state) {
        Context context = this.context;
        if (state == 0) {
            String regId = PushClient.getInstance(context).getRegId();
            // TextUtils.isEmpty is true for both null and "", so neither is forwarded.
            if (!TextUtils.isEmpty(regId)) {
                com.obraren.stepaward.push.PushHelper.getInstance(context).handleRegId(6, regId);
            }
        }
    }
}
