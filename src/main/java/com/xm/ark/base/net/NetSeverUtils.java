/*
 * Builds the host prefixes, request URLs and JSON request bodies that the SDK's network code
 * sends. Each host getter asks the scene-ad module service for its net mode and returns one of
 * several decoded host strings for mode 0, 2, 3 or any other value; some getters have fewer
 * branches. Request bodies are built in two steps: getPheadJson gathers device, app and user
 * fields into a header object, and getRequsetJson attaches that header to the caller's data and
 * wraps the result under one decoded key. parseParamJsonObject reads that key back out. The class
 * keeps no state of its own; every value is read from the services, Build or system properties
 * when it is called.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class NetSeverUtils {
    @Deprecated
    final static int HANDLE = 0;
    final static int SHANDLE = 0;

    /**
     * Starts from url, or from the scenead.host property when url is null or empty, joined with
     * posId and userId by StringHelper.buildStringBuilder; then appends decoded fragments and the
     * current epoch milliseconds, so two calls made a millisecond apart give different URLs.
     */
    public static String getUrl(String url, String posId, String userId) {
        // the hosts are hidden (blank) in this build: the setting "scenead.host" points them at a server of this machine
        StringBuilder buffer = StringHelper.buildStringBuilder(TextUtils.isEmpty(url) ? System.getProperty("scenead.host", "") : url, posId, userId);
        // indexOf gives -1 when the decoded text is absent from the built prefix, and that result
        // alone chooses which of the two decoded strings below is appended.
        int index = buffer.indexOf(StringDecoder.decode(""));
        if (index == -1) {
            buffer.append(StringDecoder.decode(""));
        } else {
            buffer.append(StringDecoder.decode(""));
        }
        // The timestamp is always the last part of the URL, so a call at 1000 ms epoch makes the
        // URL end in "1000".
        buffer.append(StringDecoder.decode("")).append(System.currentTimeMillis());
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return buffer.toString();
    }


    /**
     * 获取请求url前缀
     */
    public static String getBaseHost() {
        // getNetMode is called again in each condition, so one lookup may query the service up to
        // three times; mode 1, negative values and anything above 3 all fall through to the final
        // branch.
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return host;
        }
    }

    /**
     * Only two cases here: mode 0 gets its own host, and every other mode, including 2 and 3,
     * shares the second one.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        }
    }

    /**
     * Same four-way split on the net mode as getBaseHost, with each mode decoding its own web
     * host.
     */
    public static String getWebHost() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
    }

    /**
     * Unlike the other host getters, every branch passes through hostOrSetting, so an empty
     * decoded host is replaced by the scenead.host property, and by "" when that property is
     * unset.
     */
    public static String getHost2() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return hostOrSetting(host);
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return hostOrSetting(host);
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return hostOrSetting(host);
        } else {
            String host = StringDecoder.decode("");

            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return hostOrSetting(host);
        }
    }

    /**
     * A blank (hidden) host: the setting "scenead.host" points it at a server of this machine
     */
    private static String hostOrSetting(String host) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the property; any
        // non-empty host, for example "h", is returned unchanged.
        return TextUtils.isEmpty(host) ? System.getProperty("scenead.host", "") : host;
    }

    /**
     * No property fallback here: an empty decoded host is returned as it is, so callers building
     * on it get a relative path.
     */
    public static String getHost3() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");

            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return host;
        }
    }

    /**
     * Plain concatenation with no separator added, so any slash must already be in the host or at
     * the start of url; a null url appends the text "null".
     */
    public static String getWebUrl(String url) {
        String result = getWebHost() + url;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Modes 2 and 3 each have their own branch and decoded host, even where the surrounding code
     * matches.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
    }

    /**
     * Mode dispatch follows the same pattern as getBaseHost: 0, 2 and 3 explicitly, with every
     * other value in the last branch.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
    }

    /**
     * Same four-way net-mode split; the chosen host is returned without the property fallback used
     * by getHost2.
     */
    public static String getJPush() {
        IModuleSceneAdService iModuleSceneAdService = getService();
        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        }
    }

    /**
     * Another four-branch host lookup; as elsewhere, the net mode is read once per condition
     * tested.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService iModuleSceneAdService = getService();

        if (iModuleSceneAdService.getNetMode() == 0) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 2) {
            String host = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return host;
        } else if (iModuleSceneAdService.getNetMode() == 3) {
            String host = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return host;
        } else {
            String host = StringDecoder.decode("");
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return host;
        }
    }


    /**
     * data must be non-null, because the put is not guarded and only JSONException is caught. The
     * header is written into the caller's own object, so the caller sees that change. If the put
     * fails, the trace is printed and the data is wrapped without the header.
     */
    static JSONObject getRequsetJson(JSONObject data, Context context) {
        try {
            data.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The returned value is a new wrapper that holds data under the decoded key, not data
        // itself, unless wrapping failed.
        JSONObject paramJsonObject = getParamJsonObject(data);

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return paramJsonObject;
    }

    /**
     * Looks the implementation up through ModuleService on every call and caches nothing, so each
     * host getter gets whatever is registered at that moment.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iModuleSceneAdService;
    }

    /**
     * Any exception from the put is swallowed, so a failed wrap returns an empty object rather
     * than the bare array, which differs from getParamJsonObject.
     */
    public static JSONObject getParamJsonArray(JSONArray data) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * org.json's put with a null value removes the key instead of throwing, so a null data gives
     * back an empty wrapper.
     */
    public static JSONObject getParamJsonObject(JSONObject data) {

        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), data);
            // the wrapper is only returned when the put succeeded
            data = result;
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {

        }
        return data;
    }

    /**
     * The inverse of getParamJsonObject: it returns null when data is null, when the key is
     * missing or when its value is not a JSON object, so callers must check for null.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject data) {

        JSONObject result = null;
        if (data != null) {
            result = data.optJSONObject(StringDecoder.decode(""));
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * With a null context nothing is added and an empty object is returned. Otherwise the fields
     * go in one by one inside a single outer try, so an exception part way through leaves the
     * fields already written and skips the rest.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject root;
        root = new JSONObject();

        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService iUserService = ModuleService.getService(IUserService.class);

        if (context != null) {
            try {
                String imme = "";
                String androidid = "";
                // When the service disables the Android ID, a fixed decoded value is used.
                // Otherwise the mid-info device id is used, with the platform Android ID as
                // fallback; the result may still be empty.
                if (moduleSceneAdService.isDisableAndroidId()) {
                    imme = StringDecoder.decode("");
                } else {
                    imme = moduleSceneAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(imme)) {
                        imme = Machine.getAndroidId(context);
                    }
                }

                try {
                    // An empty id stores "" in both fields without encrypting. If AESUtils.encrypt
                    // throws, neither field is written; if only encryptPayload throws, the AES
                    // field has already been stored.
                    androidid = TextUtils.isEmpty(imme) ? "" : AESUtils.encrypt(imme);
                    root.put(StringDecoder.decode(""), androidid);

                    String dBase64Androidid = TextUtils.isEmpty(imme) ? "" : EncodeUtils.encryptPayload(imme);

                    root.put(StringDecoder.decode(""), dBase64Androidid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The IMEI has its own try, so a failure reading or encrypting it only drops
                    // this field and the following fields are still written.
                    String imei = Machine.getIMEI(context);
                    String imeiId = TextUtils.isEmpty(imei) ? "" : AESUtils.encrypt(imei);
                    root.put(StringDecoder.decode(""), imeiId);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Both the key and the value are decoded constants, so this field is the same on
                // every request.
                root.put(StringDecoder.decode(""), StringDecoder.decode(""));
                root.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getActivityChannel());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getCurChannel());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionName());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getSDKVersionCode());
                // The version name is looked up for this app's own package, while the version
                // codes come from the module service.
                root.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                root.put(StringDecoder.decode(""), moduleSceneAdService.getAppVersionCode());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getAppPversionCode());
                root.put(StringDecoder.decode(""), moduleSceneAdService.getOaId());
                String startFrom = moduleSceneAdService.getStartFrom();
                // startFrom is URL-encoded with a decoded charset name; if that charset is
                // rejected, the UnsupportedEncodingException caught below skips every field from
                // here on.
                root.put(StringDecoder.decode(""), TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom,
                        StringDecoder.decode("")));
                root.put(StringDecoder.decode(""), Build.BRAND);
                root.put(StringDecoder.decode(""), Build.MANUFACTURER);
                root.put(StringDecoder.decode(""), Build.MODEL);
                root.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                root.put(StringDecoder.decode(""), context.getPackageName());

                // The id is only written when it is non-empty, so the key is absent rather than
                // blank when the service has none.
                if (!TextUtils.isEmpty(moduleSceneAdService.getCdId())) {
                    root.put(StringDecoder.decode(""), moduleSceneAdService.getCdId());
                }

                // The user id is added only when a user service is registered and it reports login
                // info; otherwise the key is left out.
                if (iUserService != null) {
                    WxUserLoginResult wxUserLoginResult = iUserService.getWxUserInfo();
                    if (wxUserLoginResult != null) {
                        root.put(StringDecoder.decode(""), wxUserLoginResult.getUserId());
                    }
                }

                // The last field written, so any exception earlier in the outer try means it is
                // left out.
                root.put(StringDecoder.decode(""), moduleSceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                // The three catches only print the trace; callers still receive the partly filled
                // root and cannot tell that it is incomplete.
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return root;
    }

    /**
     * Uses the same mid-info-then-Android-ID fallback as getPheadJson, but ignores
     * isDisableAndroidId and returns the raw id without encryption; the result may be empty.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String imme = moduleSceneAdService.getMidInfoDeviceId();
        if (TextUtils.isEmpty(imme)) {
            imme = Machine.getAndroidId(context);
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return imme;
    }
}
