/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): the clients of one URL. They share one
 * HttpProxyCache while any of them reads; when the last one leaves, its download stops. */
package com.danikula.videocache;

import java.io.IOException;
import java.net.Socket;

public final class HttpProxyCacheServerClients {

    private final String url;
    private final HttpProxyCacheServer server;
    private HttpProxyCache shared;
    private int clients;

    HttpProxyCacheServerClients(String url, HttpProxyCacheServer server) {
        this.url = url;
        this.server = server;
    }

    /** A cache of this URL over its cache file: what is cached, and the source with its length. */
    public HttpProxyCache newHttpProxyCache() throws ProxyCacheException {
        HttpProxyCache cache = new HttpProxyCache(new HttpUrlSource(url),
                new FileCache(server.getCacheFile(url), server.getTempCacheFile(url)));
        cache.setOnComplete(server::trimCache);
        return cache;
    }

    void processRequest(Socket socket, long first, long last) throws IOException, ProxyCacheException {
        HttpProxyCache cache;
        synchronized (this) {
            if (shared == null) {
                shared = newHttpProxyCache();
            }
            cache = shared;
            clients++;
        }
        try {
            cache.processRequest(socket, first, last);
        } finally {
            synchronized (this) {
                if (--clients == 0) {
                    shared.shutdown();
                    shared = null;
                }
            }
        }
    }
}
