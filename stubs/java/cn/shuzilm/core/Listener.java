/* Stand-in for the ShuMeng device-id SDK (not served): receives an id. */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
