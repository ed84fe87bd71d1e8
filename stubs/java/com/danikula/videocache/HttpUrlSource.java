/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): the remote video read over HTTP
 * (HttpURLConnection), from an offset; its length and type are kept per URL once known. */
package com.danikula.videocache;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpUrlSource {

    private static final int TIMEOUT_MILLIS = 10000;
    private static final Map<String, Long> LENGTHS = new ConcurrentHashMap<>();
    private static final Map<String, String> TYPES = new ConcurrentHashMap<>();

    final String url;
    private HttpURLConnection connection;
    private InputStream input;

    HttpUrlSource(String url) {
        this.url = url;
    }

    /** Length of the remote file in bytes, -1 when the server doesn't tell it. */
    public long length() throws ProxyCacheException {
        Long known = LENGTHS.get(url);
        if (known != null) {
            return known;
        }
        HttpURLConnection info = connect(0);
        try {
            remember(info, 0);
        } finally {
            info.disconnect();
        }
        Long length = LENGTHS.get(url);
        return length != null ? length : -1;
    }

    String mime() {
        return TYPES.get(url);
    }

    /** Opens the remote file at offset; read() then gives its bytes from there. */
    void open(long offset) throws ProxyCacheException {
        close();
        connection = connect(offset);
        try {
            boolean partial = remember(connection, offset);
            input = new BufferedInputStream(connection.getInputStream());
            if (offset > 0 && !partial && input.skip(offset) < offset) {
                throw new ProxyCacheException("Can't skip to " + offset + " in " + url);
            }
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url, e);
        }
    }

    int read(byte[] buffer) throws ProxyCacheException {
        if (input == null) {
            throw new ProxyCacheException("Source is not opened: " + url);
        }
        try {
            return input.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading " + url, e);
        }
    }

    void close() {
        if (connection != null) {
            connection.disconnect();
        }
        connection = null;
        input = null;
    }

    private HttpURLConnection connect(long offset) throws ProxyCacheException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(TIMEOUT_MILLIS);
            c.setReadTimeout(TIMEOUT_MILLIS);
            if (offset > 0) {
                c.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = c.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                c.disconnect();
                throw new ProxyCacheException("Response " + code + " for " + url);
            }
            return c;
        } catch (IOException | ClassCastException e) {
            throw new ProxyCacheException("Error connecting to " + url, e);
        }
    }

    /** Keeps the length and type that the response tells; true when it is a partial (206) answer. */
    private boolean remember(HttpURLConnection c, long offset) throws ProxyCacheException {
        boolean partial;
        try {
            partial = c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading the answer of " + url, e);
        }
        String contentLength = c.getHeaderField("Content-Length");
        if (contentLength != null) {
            try {
                long length = Long.parseLong(contentLength.trim());
                LENGTHS.put(url, partial ? offset + length : length);
            } catch (NumberFormatException ignored) {
                // no usable length: it stays unknown
            }
        }
        String type = c.getContentType();
        if (type != null) {
            TYPES.put(url, type);
        }
        return partial;
    }
}
