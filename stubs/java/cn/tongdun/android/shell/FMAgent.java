/* Stand-in for the TongDun device-fingerprint SDK (not served): init hands the fingerprint (an id made once
 * per install and kept, see standin.StandIn) to the option's callback on the main thread; onEvent returns it. */
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;
import standin.StandIn;

public class FMAgent {

    public static void init(Context context, TDOption option) {
        String fingerprint = onEvent(context);
        if (option.callback != null) {
            StandIn.post(() -> option.callback.onEvent(fingerprint));
        }
    }

    public static String onEvent(Context context) {
        return StandIn.deviceId(context, "tongdun.fingerprint");
    }

    public static class Builder {

        private FMCallback callback;

        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
