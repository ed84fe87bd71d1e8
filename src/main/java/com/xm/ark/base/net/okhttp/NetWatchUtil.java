package com.xm.ark.base.net.okhttp;

/**
 * okhttp 请求各阶段（DNS、连接、请求、响应）的记录点；没有读取方，所以不保留时间
 */
public class NetWatchUtil {

    private static void save(String url, String stage) {
    }


    public static void saveCallStart(String url) {
        save(url, "CallStart");
    }

    public static void saveCallEnd(String url) {
        save(url, "CallEnd");
    }

    public static void saveCallFail(String url) {
        save(url, "CallFail");
    }

    public static void saveDnsStart(String url) {
        save(url, "DnsStart");
    }

    public static void saveDnsEnd(String url) {
        save(url, "DnsEnd");
    }

    public static void saveConnectStart(String url) {
        save(url, "ConnectStart");
    }

    public static void saveConnectEnd(String url) {
        save(url, "ConnectEnd");
    }

    public static void saveSecureConnectStart(String url) {
        save(url, "SecureConnectStart");
    }

    public static void saveSecureConnectEnd(String url) {
        save(url, "SecureConnectEnd");
    }

    public static void saveRequestHeadersStart(String url) {
        save(url, "RequestHeadersStart");
    }

    public static void saveRequestHeadersEnd(String url) {
        save(url, "RequestHeadersEnd");
    }

    public static void saveRequestBodyStart(String url) {
        save(url, "RequestBodyStart");
    }

    public static void saveRequestBodyEnd(String url) {
        save(url, "RequestBodyEnd");
    }

    public static void saveResponseHeadersStart(String url) {
        save(url, "ResponseHeadersStart");
    }

    public static void saveResponseHeadersEnd(String url) {
        save(url, "ResponseHeadersEnd");
    }

    public static void saveResponseBodyStart(String url) {
        save(url, "ResponseBodyStart");
    }

    public static void saveResponseBodyEnd(String url) {
        save(url, "ResponseBodyEnd");
    }
}
