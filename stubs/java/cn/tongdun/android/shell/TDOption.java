/* Stand-in for the TongDun device-fingerprint SDK (not served): the init options (only the callback counts). */
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {

    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
