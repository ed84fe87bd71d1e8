/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): one URL's source and file cache. While clients
 * read through the proxy, one thread downloads the source into the cache and the clients are served from it
 * (a client that seeks far past the cached part is served straight from the source). */
package com.danikula.videocache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class HttpProxyCache {

    private static final int BUFFER_SIZE = 8 * 1024;
    private static final float NO_CACHE_BARRIER = 0.2f;

    public final HttpUrlSource source;
    public final FileCache cache;
    private final Object progress = new Object();
    private Runnable onComplete;
    private Thread downloader;
    private volatile boolean stopped;
    private volatile ProxyCacheException error;

    HttpProxyCache(HttpUrlSource source, FileCache cache) {
        this.source = source;
        this.cache = cache;
    }

    void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Answers one GET of the proxy; first and last are the asked byte range (-1 when not given). */
    void processRequest(Socket socket, long first, long last) throws IOException, ProxyCacheException {
        boolean completed = cache.isCompleted();
        long length = completed ? cache.available() : source.length();
        boolean partial = first >= 0 || last >= 0;
        long offset = Math.max(first, 0);
        long end = length >= 0 ? length - 1 : Long.MAX_VALUE;
        if (last >= 0 && last < end) {
            end = last;
        }
        String mime = source.mime() != null ? source.mime() : URLConnection.guessContentTypeFromName(source.url);
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(end - offset + 1).append("\r\n");
            if (partial) {
                head.append("Content-Range: bytes ").append(offset).append('-').append(end).append('/').append(length).append("\r\n");
            }
        }
        if (mime != null) {
            head.append("Content-Type: ").append(mime).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        boolean fromSource = !completed && length > 0 && offset > cache.available() + length * NO_CACHE_BARRIER;
        if (fromSource) {
            serveFromSource(out, offset, end);
        } else {
            serveFromCache(out, offset, end);
        }
        out.flush();
    }

    private void serveFromCache(OutputStream out, long offset, long end) throws IOException, ProxyCacheException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long position = offset;
        while (position <= end) {
            int read = readCached(buffer, position, (int) Math.min(buffer.length, end - position + 1));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            position += read;
        }
    }

    private void serveFromSource(OutputStream out, long offset, long end) throws IOException, ProxyCacheException {
        HttpUrlSource direct = new HttpUrlSource(source.url);
        try {
            direct.open(offset);
            byte[] buffer = new byte[BUFFER_SIZE];
            long position = offset;
            int read;
            while (position <= end && (read = direct.read(buffer)) != -1) {
                int count = (int) Math.min(read, end - position + 1);
                out.write(buffer, 0, count);
                position += count;
            }
        } finally {
            direct.close();
        }
    }

    /** Waits until the cache holds bytes at position (or the video ends, or the download fails). */
    private int readCached(byte[] buffer, long position, int length) throws ProxyCacheException {
        while (true) {
            int read = cache.read(buffer, position, length);
            if (read != 0) {
                return read;
            }
            synchronized (progress) {
                if (error != null) {
                    ProxyCacheException failure = error;
                    error = null;
                    throw failure;
                }
                if (stopped) {
                    throw new ProxyCacheException("Cache of " + source.url + " is shut down");
                }
                if (downloader == null) {
                    downloader = new Thread(this::download, "video-cache-download");
                    downloader.setDaemon(true);
                    downloader.start();
                }
                try {
                    progress.wait(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new ProxyCacheException("Interrupted waiting for " + source.url, e);
                }
            }
        }
    }

    private void download() {
        HttpUrlSource reader = new HttpUrlSource(source.url);
        try {
            long offset = cache.available();
            long length = source.length();
            if (length < 0 || offset < length) {
                reader.open(offset);
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (!stopped && (read = reader.read(buffer)) != -1) {
                    cache.append(buffer, read);
                    notifyProgress();
                }
                length = source.length();
            }
            if (!stopped && (length < 0 || cache.available() >= length)) {
                cache.complete();
                if (onComplete != null) {
                    onComplete.run();
                }
            } else if (!stopped) {
                error = new ProxyCacheException("Source " + source.url + " ended before its length " + length);
            }
        } catch (ProxyCacheException e) {
            error = e;
        } finally {
            reader.close();
            if (stopped) {
                cache.close();
            }
            synchronized (progress) {
                downloader = null;
                progress.notifyAll();
            }
        }
    }

    private void notifyProgress() {
        synchronized (progress) {
            progress.notifyAll();
        }
    }

    /** Stops the download when the last client is gone; the part already cached stays. */
    void shutdown() {
        stopped = true;
        notifyProgress();
        cache.close();
    }
}
