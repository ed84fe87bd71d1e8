/* Stand-in for AndroidVideoCache 2.7.1 (forked; not served): a small HTTP proxy on 127.0.0.1. getProxyUrl(url)
 * gives the file:// URL of a fully cached video, else a local URL of the proxy, which fetches the video
 * (HttpURLConnection), writes it to the cache file and serves it, byte ranges included. The cache directory
 * keeps at most maxCacheFilesCount videos and maxCacheSize bytes; the least recently used go first. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String HOST = "127.0.0.1";
    private static final String TEMP_SUFFIX = ".download";
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d*)-(\\d*)");
    private static final Pattern CACHE_NAME = Pattern.compile("[0-9a-f]{32}(\\.[A-Za-z0-9]{1,5})?");

    private final File cacheRoot;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final Map<String, HttpProxyCacheServerClients> clients = new ConcurrentHashMap<>();
    private final ExecutorService requests = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "video-cache-request");
        thread.setDaemon(true);
        return thread;
    });
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        maxCacheSize = builder.maxCacheSize;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
            Thread accept = new Thread(this::acceptRequests, "video-cache-proxy");
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            Log.e(TAG, "Proxy not started: videos play from their own URL", e);
            serverSocket = null;
        }
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null || serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://" + HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, cacheName(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, cacheName(url) + TEMP_SUFFIX);
    }

    public HttpProxyCacheServerClients getClients(String url) throws ProxyCacheException {
        if (url == null || url.isEmpty()) {
            throw new ProxyCacheException("No URL");
        }
        return clients.computeIfAbsent(url, key -> new HttpProxyCacheServerClients(key, this));
    }

    private void acceptRequests() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                requests.submit(() -> processSocket(socket));
            } catch (IOException e) {
                Log.e(TAG, "Proxy stopped", e);
                return;
            }
        }
    }

    private void processSocket(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            long first = -1;
            long last = -1;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                Matcher range = RANGE.matcher(line);
                if (range.find()) {
                    first = range.group(1).isEmpty() ? -1 : Long.parseLong(range.group(1));
                    last = range.group(2).isEmpty() ? -1 : Long.parseLong(range.group(2));
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                throw new ProxyCacheException("Bad request: " + requestLine);
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            getClients(url).processRequest(socket, first, last);
        } catch (IOException | ProxyCacheException | RuntimeException e) {
            Log.w(TAG, "Request not served", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** Deletes the least recently used videos of this cache past the count and size limits. */
    void trimCache() {
        File[] files = cacheRoot.listFiles((dir, name) -> CACHE_NAME.matcher(name).matches());
        if (files == null) {
            return;
        }
        List<File> videos = new ArrayList<>(Arrays.asList(files));
        videos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long size = 0;
        int kept = 0;
        for (File video : videos) {
            long length = video.length();
            if (kept > 0 && (kept >= maxCacheFilesCount || size + length > maxCacheSize) && video.delete()) {
                continue;
            }
            size += length;
            kept++;
        }
    }

    private static String cacheName(String url) {
        String extension = "";
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && path.length() - dot <= 6) {
            extension = path.substring(dot).toLowerCase(Locale.US);
            if (!extension.matches("\\.[a-z0-9]{1,5}")) {
                extension = "";
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format(Locale.US, "%02x", b));
            }
            return name.append(extension).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private File cacheRoot;
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
