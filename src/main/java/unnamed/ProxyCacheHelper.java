/*
 * Maps video URLs to local proxy URLs through one HttpProxyCacheServer created at class load; null
 * or empty input gives "".
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 视频地址代理缓存
 */
public class ProxyCacheHelper {

    private static HttpProxyCacheServer proxyServer = new HttpProxyCacheServer(Utils.getApp());

    public static String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return proxyServer.getProxyUrl(url);
    }
}
