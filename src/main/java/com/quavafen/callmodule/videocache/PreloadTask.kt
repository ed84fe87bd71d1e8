package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService

internal class PreloadTask : Runnable {
    private var running = false
    private var cancelled = false
    lateinit var proxyServer: HttpProxyCacheServer
    var url: String = ""

    var percent: Int = 0

    lateinit var callback: PreloadCallback

    interface PreloadCallback {
        fun onStart()
        fun onFinish()
        fun onSuccess()
        fun onFail(code: Int, msg: String)
        fun onCancel()
    }

    private fun downloadPartial(length: Long) {
        var urlConnection: HttpURLConnection? = null
        // end is the last byte to request; percent 20 of 5,000,000 bytes gives 1,000,000.
        val end = (percent / 100.0 * length).toInt()
        try {
            val proxyUrl = proxyServer.getProxyUrl(url)
            val connection = URL(proxyUrl).openConnection()
            urlConnection = connection as HttpURLConnection
            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000
            // request only the first part of the video through the proxy
            val headerValue = String.format(StringDecoder.decode(""), 0, end)
            urlConnection.setRequestProperty(StringDecoder.decode(""), headerValue)
            val inputStream = BufferedInputStream(urlConnection.inputStream)
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // Because total starts at -1, it stays -1 only when the stream returns no bytes; after
            // n bytes it holds n - 1.
            var total = -1
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                total += bytesRead
                // Both reaching end and being cancelled stop the read and are reported as success.
                if (cancelled || total >= end) {
                    callback.onSuccess()
                    break
                }
            }
            // If the response was empty, any cache file for the URL is deleted and failure -1 is
            // reported.
            if (total == -1) {
                val file = proxyServer.getCacheFile(url)
                if (file.exists()) {
                    file.delete()
                }
                callback.onFail(-1, url)
            }
        } catch (ignored: Exception) {
            // Any other exception reports -2. The finally block then disconnects and calls
            // onFinish, which the manager uses to reschedule.
            callback.onFail(-2, url)
        } finally {
            urlConnection?.disconnect()
            callback.onFinish()
        }
    }

    /**
     * The flag is set only while a submit or run is in progress. onCancel fires whenever a
     * callback has been assigned.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }
        if (this::callback.isInitialized) {
            callback.onCancel()
        }
    }

    /**
     * The running flag blocks a second submit until run has finished and cleared it.
     */
    fun start(service: ExecutorService) {
        if (running) {
            return
        }
        running = true
        try {
            service.submit(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads the leading percent of one video through the caching proxy on an executor thread,
     * so the proxy stores it in its cache. start submits the task once; run checks the cache and,
     * if it is short, calls downloadPartial, which streams a range request through the proxy and
     * reports through the callback. cancel sets a flag that the read loop checks. url, percent and
     * proxyServer must be set before start.
     */
    override fun run() {
        if (this::callback.isInitialized) {
            callback.onStart()
        }
        if (!cancelled) {
            try {
                val source = proxyServer.getClients(url)
                val cacheSource = source.newHttpProxyCache()
                // Nothing is fetched if the cache is complete or already holds percent of the
                // absolute source length.
                if (!cacheSource.cache.isCompleted) {
                    val length = cacheSource.source.length()
                    if (cacheSource.cache.available() < percent / 100.0 * Math.abs(length)) {
                        downloadPartial(Math.abs(length))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        // Both flags are cleared at the end of each run, so the task can be submitted again.
        running = false
        cancelled = false
    }
}
