/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): the error of the proxy, its cache and its source. */
package com.danikula.videocache;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
