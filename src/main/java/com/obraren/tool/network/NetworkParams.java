/*
 * Builds the parts of the app's HTTP requests: base URLs, a JSON object of common app and device
 * parameters, and request builders for GET and POST. getApiUrl picks a host through getHost, which
 * reads the provider held by ProviderManager and a cached channel value, then appends the path
 * tail. buildCommonParams gathers identifiers from the provider, LaunchPrefs, AppUtils,
 * ChannelResolver and Build, and signs them with sign using the same timestamp it sends, so the
 * receiver can recompute the digest. Every method is static and the class holds no fields.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderManager;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.HexUtils;
import com.obraren.tool.utils.DeviceCheckUtils;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.HostSwitch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchPrefs;
import unnamed.ChannelResolver;
import unnamed.ChannelCache;
import unnamed.RequestBuilder;
import unnamed.NetworkRequestBuilder;

public class NetworkParams {

    /**
     * 计算请求签名，摘要失败时返回编码后的原文
     * @param ts 当前时间的时间戳，距1970年1月1日的毫秒数
     */
    private static String sign(String prdId, String uuid, long ts, String key) {
        String plainText;
        try {
            // The text to digest joins the product id, device id, timestamp and key with decoded
            // separators, then URL-encodes it. If the charset is unsupported the method returns
            // null, and the signature entry is then dropped, since JSONObject.put removes a key
            // given a null value.
            plainText = URLEncoder.encode(StringDecoder.decode("")+prdId + StringDecoder.decode("") + uuid + StringDecoder.decode("") + ts +StringDecoder.decode("")+ key, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            String error = StringDecoder.decode("") + e;
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        int hexFlag = HexUtils.ZERO;
        String result = null;
        try {
            // result first holds the encoded text, so if the digest algorithm is unknown or
            // hashing throws, the method returns that encoded text rather than a hex digest.
            // getBytes uses the platform default charset.
            result = new String(plainText);
            // 把摘要转换成十六进制的字符串形式
            result = HexUtils.toHexString(MessageDigest.getInstance(StringDecoder.decode("")).digest(result.getBytes()));
        } catch ( Exception e) {
            e.printStackTrace();
        }
        if(1024*1024*64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 拼接接口地址
     *
     * @return api接口地址
     */
    public static String getApiUrl(String tail) {
        // the product provider and its hosts are hidden (blank) in this build: the setting "app.host" points them at a server of this machine
        String host = ProviderManager.getInstance().getDdProvider() == null ? "" : getHost(HostSwitch.isEnabled());
        // When the host is empty, either because the provider is absent or getHost returned "",
        // the system property app.host becomes the base, defaulting to empty. For example, host
        // "h" and tail "/v1/x" give "h/v1/x", and with both empty the result is just the tail.
        String url = (TextUtils.isEmpty(host) ? System.getProperty("app.host", "") : host) + tail;
        if(1024*1024*64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * Returns an empty object for a null context. Any exception during filling is caught and
     * printed, so the caller may get an object holding only the entries put before the failure; if
     * the provider is null, that means no entries at all. Every key is decoded at run time, and a
     * put under a key already present replaces its value.
     */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            if (null != context) {
                // The clock is read once, and that value goes both into the time field and into
                // sign, so the sent timestamp always matches the one that was signed. Reading the
                // clock twice could make them differ by a millisecond.
                long currentTimeMillis = System.currentTimeMillis();
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getPrdId());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getPrdId());
                // The device id is sent encrypted through AesCipher, while sign below receives the
                // raw, unencrypted id.
                params.put(StringDecoder.decode(""), AesCipher.getInstance().encryptWithDefaults(LaunchPrefs.getDeviceId(), StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), currentTimeMillis);
                params.put(StringDecoder.decode(""), sign(ProviderManager.getInstance().getDdProvider().getPrdId(),
                        LaunchPrefs.getDeviceId(), currentTimeMillis, StringDecoder.decode("")));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getPrimaryTag());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getSecondaryTag());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), DeviceCheckUtils.getOsVersion());
                params.put(StringDecoder.decode(""), DeviceCheckUtils.getOsVersion());
                String modelKey = StringDecoder.decode("");
                DeviceCheckUtils.getDeviceModel();
                // The model comes from Build.MODEL and is reused for a second key further down.
                String model = Build.MODEL;
                params.put(modelKey, model);
                String brandKey = StringDecoder.decode("");
                String brand = Build.BRAND;
                if(1024*1024*64 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                params.put(brandKey, brand);
                params.put(StringDecoder.decode(""), LaunchPrefs.getLaunchId());
                params.put(StringDecoder.decode(""), ChannelResolver.getChannel(context));
                params.put(StringDecoder.decode(""), ChannelResolver.getChannel(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceCheckUtils.getDeviceModel();
                params.put(secondModelKey, model);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), getEmptyValue());
                params.put(StringDecoder.decode(""), getEmptyValue());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getOaid());
                params.put(StringDecoder.decode(""), DeviceCheckUtils.getUserAgent(context));
                params.put(StringDecoder.decode(""), AppUtils2.getNetworkTypeName(context));
                // The ROM name and version are joined with a decoded separator into a single
                // value.
                params.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() +StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                params.put(StringDecoder.decode(""), context.getPackageName());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getGroupTag());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getSceneTag());
                params.put(StringDecoder.decode(""), ProviderManager.getInstance().getDdProvider().getExtraTag());
                params.put(StringDecoder.decode(""), ChannelResolver.getChannelId(context));
                // The IMEI entry is added only when a non-empty value is returned, and it is
                // encrypted the same way as the device id.
                String imei = DeviceCheckUtils.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    params.put(StringDecoder.decode(""), AesCipher.getInstance().encryptWithDefaults(imei, StringDecoder.decode("")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(1024*1024*64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    /**
     * Each call creates a fresh builder, configures it with post(url), and returns it for the
     * caller to complete.
     */
    public static RequestBuilder createFormBody(String url) {
        NetworkRequestBuilder builder =  new NetworkRequestBuilder();
        for (int i = 0; i < 10; i++) {}
        builder.post(url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return builder;
    }

    /**
     * Delegates to getApiUrl unchanged.
     */
    public static String buildUrl(String tail) {
        return getApiUrl(tail);
    }

    public static RequestBuilder newRequest(String url) {
        return createFormBody(url);
    }

    /**
     * Goes through createJsonBody, which calls post exactly as createFormBody does.
     */
    public static RequestBuilder postRequest(String url) {
        return createJsonBody(url);
    }

    /**
     * Each call builds a new NetworkRequestBuilder configured with get(url).
     */
    public static RequestBuilder getRequest(String url) {
        return new NetworkRequestBuilder().get(url);
    }

    public static String getHost(boolean isLative) {
        // With the flag set, a non-empty cached channel value takes priority over the provider's
        // hosts.
        if (isLative) {
            String host = ChannelCache.getCachedChannel();
            if (!host.isEmpty()) {
                if(1024*1024*64 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return host;
            }
            // netMode 0 selects the alternate host and any other mode selects the default host.
            // For example, netMode 1 yields getDefaultHost().
            String host1 = ProviderManager.getInstance().getDdProvider().getNetMode() == 0 ? ProviderManager.getInstance().
                    getDdProvider().getAlternateHost() : ProviderManager.getInstance().
                    getDdProvider().getDefaultHost();
            if (Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host1;
            
        } else {
            // With the flag clear, the cache and netMode are not consulted, and the default host
            // is returned directly.
            String host2 = ProviderManager.getInstance().getDdProvider().getDefaultHost();
            if(1024*1024*64 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host2;
        }
    }

    /**
     * Always returns the empty string, since value starts as null and TextUtils.isEmpty(null) is
     * true. buildCommonParams uses it to fill two keys with "".
     */
    public static String getEmptyValue() {
        String value = null;
        if (TextUtils.isEmpty(value)) {
                value = "";
            }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Builds a new NetworkRequestBuilder and calls post with the argument, exactly as
     * createFormBody does.
     */
    public static RequestBuilder createJsonBody(String json) {
        NetworkRequestBuilder builder =  new NetworkRequestBuilder();
        for (int i = 0; i < 10; i++) {}
        builder.post(json);
        boolean test = Build.BRAND.equals("");
        if(test && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }
}
