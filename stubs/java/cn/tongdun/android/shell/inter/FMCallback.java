/* Stand-in for the TongDun device-fingerprint SDK (not served): receives the fingerprint. */
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackBox);
}
