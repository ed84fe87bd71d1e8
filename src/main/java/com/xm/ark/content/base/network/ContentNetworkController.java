/*
 * Fetches two things from the content server: a content configuration and a set of per-platform
 * keys. getContentConfig and getContentKeyConfig each build a ContentRequest, attach a parser
 * through send, and return the request unstarted, so the caller decides when it runs. update is
 * the one place here that starts a request: it runs the key fetch through ThreadCompat and hands a
 * non-null result to ContentPlatformKeyManager. The parsers read sessionId and url from the outer
 * instance only when a response arrives, so those fields are state shared between request setup
 * and parsing.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import callshow.common.function.permission.notification.SessionIdGenerator;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.DecodeCompat;
import com.xm.ark.content.base.utils.ThreadCompat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseParser;

public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * Each controller starts with its own generated id. The parsers and the failure listener read
     * it only when they run, so a setSessionId call made after a request is built still changes
     * what that request reports.
     */
    private String sessionId = SessionIdGenerator.generate();

    /**
     * Assigned only by getContentConfig and read by the debug logging in both parsers;
     * getContentKeyConfig keeps its address in a local variable.
     */
    private String url;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * A new controller is created for each call, so each update sends its own key request under a
     * fresh session id.
     */
    public static void update(final Context context) {
        ThreadCompat.run(new Runnable() {
            @Override
            public void run() {
                // Only a success listener is attached here, and requestOkHttp is the call that
                // sends the request; getContentKeyConfig alone only builds it.
                new ContentNetworkController(context).getContentKeyConfig().success(new Response.Listener<Map<String, ContentPlatformKey>>() {
                    @Override
                    public void onResponse(Map<String, ContentPlatformKey> keys) {
                        handleKeys(keys);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).requestOkHttp();
                long l = System.currentTimeMillis();
                if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
            }

            private void handleKeys(Map<String, ContentPlatformKey> keys) {
                // A null map means the response was null or its encrypted field was empty, and the
                // manager then keeps its previous keys. An empty map, which results when the
                // decrypted text is not a JSON array, is still passed to update.
                if (keys == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                ContentPlatformKeyManager.getInstance().update(keys);
                final int I_EL = 10;
                if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        boolean eq = Build.BRAND.equals("");
        if (eq) {
            long l = System.currentTimeMillis();
            if (l < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        }
    }

    /**
     * super.destroy unregisters the lifecycle observer and runs the parent cleanup.
     */
    @Override
    @CallSuper
    public void destroy() {
        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a request whose JSON body carries the referral code under one field. With a null
     * referralCode, org.json's put removes that field, so the body goes out as an empty object.
     */
    public ContentRequest<ContentConfig> getContentConfig(@Nullable String referralCode) {
        JSONObject objects = new JSONObject();
        try {
            objects.put(StringDecoder.decode(""), referralCode);
        }catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String DEC_URL = StringDecoder.decode("");
        // Stored in the field rather than a local so that the parser's debug log can print the
        // address that produced the config.
        url = getUrl(DEC_URL);
        RequestBuilder builder = createRequest();
        builder.netBuilder.Url(url);
        builder.netBuilder.Json(objects);
        // A transport failure only reports a statistics event, tagged with the session id as it
        // stands at that moment.
        builder.netBuilder.Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ContentStatistics.newRequest(StringDecoder.decode("")).put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this)).request23();
                        boolean eq = Build.BRAND.equals("");
                        if (eq) {
                            long l = System.currentTimeMillis();
                            if (l < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
                        }
                    }
                });
        ContentRequest<ContentConfig> request = new ContentRequest<>(builder);
        // The parser is attached here, but nothing in this method starts the request; the caller
        // must do that.
        send(request, new ResponseParser<ContentConfig, JSONObject>() {
            @Override
            public ContentConfig onResponse(JSONObject response) {
                ContentConfig config = parseConfig(response);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return config;
            }

            private ContentConfig parseConfig(JSONObject response) {
                // Each failure point reports its own statistics event and returns null: first a
                // null body, then a body that fastjson cannot map to ContentConfig.
                if (response == null) {
                    ContentStatistics.newRequest(StringDecoder.decode("")).put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this)).request23();
                    final int I_EL = 10;
                    if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return null;
                }
                // The raw text is kept so that the debug log shows exactly what was parsed.
                final String CONTENT_CONFIG = response.toString();
                ContentConfig config = JSON.parseObject(CONTENT_CONFIG, ContentConfig.class);
                if (config == null) {
                    ContentStatistics.newRequest(StringDecoder.decode("")).put(StringDecoder.decode(""), getSessionId(ContentNetworkController.this)).request23();
                    boolean eq = Build.BRAND.equals("");
                    if (eq) {
                        long l = System.currentTimeMillis();
                        if (l < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
                    }
                    return null;
                }
                if (ContentLog.isDebug()) {
                    final String DEC_05 = StringDecoder.decode("");
                    final String DEC_06 = StringDecoder.decode("");
                    ContentLog.d(DEC_05 + getRequestUrl(ContentNetworkController.this) + DEC_06 + CONTENT_CONFIG);
                }
                // The session id is stamped on the config before the success event, so the
                // reported config carries the same id as the request's other events.
                final String SESSION_ID = getSessionId(ContentNetworkController.this);
                config.setSessionId(SESSION_ID);
                ContentStatistics.newRequest(StringDecoder.decode("")).config(config).request23();
                final int I_EL = 10;
                if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return config;
            }
        });
        for (int i = 0; i < 10; i++) {

        }
        return request;
    }

    /**
     * These static accessors give the anonymous parser classes access to the outer instance's
     * fields. Each returns the value current at call time, not the value at request build time.
     */
    public static String getSessionId(ContentNetworkController stringCallback) {
        String sessionId = stringCallback.sessionId;
        long l = System.currentTimeMillis();
        if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        return sessionId;
    }

    public static String getRequestUrl(ContentNetworkController stringCallback) {
        String url = stringCallback.url;
        long l = System.currentTimeMillis();
        if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        return url;
    }

    /**
     * Builds an unstarted request for the platform key list, sending the default user id as a
     * parameter; update is the caller shown here that runs it.
     */
    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        final String DEC_07 = StringDecoder.decode("");
        String url = getUrl(DEC_07);
        RequestBuilder builder = createRequest();
        builder.netBuilder.Url(url);
        builder.netBuilder.Method(1);
        String paramKey = StringDecoder.decode("");
        // The builder may arrive without a parameter map. One is created only when missing, so any
        // parameters already set are kept.
        if (builder.params == null) {
            builder.params = new HashMap<>();
        }
        builder.params.put(paramKey, IContentConstants.DEFAULT_USER_ID);
        ContentRequest<Map<String, ContentPlatformKey>> request = new ContentRequest<>(builder);
        send(request, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {
            @Override
            public Map<String, ContentPlatformKey> onResponse(JSONObject response) {
                Map<String, ContentPlatformKey> contentPlatformKeyMap = parseKeys(response);
                final int I_EL = 10;
                if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                return contentPlatformKeyMap;
            }

            private Map<String, ContentPlatformKey> parseKeys(JSONObject response) {
                if (response == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }

                final String DEC_08 = StringDecoder.decode("");
                // optString yields an empty string for a missing field, so a missing encrypted
                // field and an empty one both produce null.
                String encodeStr = response.optString(DEC_08);
                if (TextUtils.isEmpty(encodeStr)) {
                    final int I_EL = 10;
                    if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return null;
                }
                // The key list arrives RSA-encrypted.
                final String DEC_09 = StringDecoder.decode("");
                // The decrypted text is then parsed as a JSON array of platform entries.
                String contentKeyJson = DecodeCompat.rsa(encodeStr, DEC_09);
                if (ContentLog.isDebug()) {
                    final String DEC_10 = StringDecoder.decode("");
                    ContentLog.d(DEC_10 + url);
                }
                // LinkedHashMap keeps the server's order. Keys join platform and platformType with
                // no separator, so platform "p" and type "2" become "p2". A later entry with the
                // same pair replaces the earlier one but keeps its position.
                Map<String, ContentPlatformKey> map = new LinkedHashMap<>();
                JSONArray objs = null;
                try {
                    objs = new JSONArray(contentKeyJson);
                }catch (JSONException e) {
                    ContentLog.developE(e);
                }
                // Decrypted text that is not a JSON array yields an empty map rather than null.
                if (objs == null) {
                    final int I_EL = 10;
                    if(Math.floorDiv(I_EL + 2,I_EL) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return map;
                }
                // The try wraps the whole loop, and a JSONException can only come from the
                // nested-document parse. Such an exception ends the loop, but entries already
                // added stay in the returned map, so a bad third entry still leaves the first two.
                try {
                    for (int i = 0; i < objs.length(); i++) {
                        JSONObject obj = objs.optJSONObject(i);
                        ContentPlatformKey platformKey = new ContentPlatformKey();
                        final String DEC_12 = StringDecoder.decode("");
                        platformKey.platform = obj.optString(DEC_12);
                        final String DEC_13 = StringDecoder.decode("");
                        platformKey.platformType = obj.optString(DEC_13);
                        final String DEC_14 = StringDecoder.decode("");
                        platformKey.appId = obj.optString(DEC_14);
                        final String DEC_15 = StringDecoder.decode("");
                        platformKey.appKey = obj.optString(DEC_15);
                        final String DEC_16 = StringDecoder.decode("");
                        // This field holds a second JSON document as a string, from which the
                        // partner, web and secure keys are read.
                        String keyObjStr = obj.optString(DEC_16);
                        if (!TextUtils.isEmpty(keyObjStr)) {
                            JSONObject keyObj = new JSONObject(keyObjStr);
                            final String DEC_17 = StringDecoder.decode("");
                            platformKey.appPartner = keyObj.optString(DEC_17);
                            final String DEC_18 = StringDecoder.decode("");
                            platformKey.appWebKey = keyObj.optString(DEC_18);
                            final String DEC_19 = StringDecoder.decode("");
                            platformKey.appSecureKey = keyObj.optString(DEC_19);
                            // When the first secure-key field is empty, a second field name is
                            // tried; if that one is missing too, the value stays empty.
                            if(TextUtils.isEmpty(platformKey.appSecureKey)) {
                                final String DEC_20 = StringDecoder.decode("");
                                platformKey.appSecureKey = keyObj.optString(DEC_20);
                            }
                            final String DEC_21 = StringDecoder.decode("");
                            // For one specific platform, the top-level appId is replaced by the
                            // value in the nested document.
                            if(DEC_21.equals(platformKey.platform)) {
                                final String DEC_22 = StringDecoder.decode("");
                                platformKey.appId = keyObj.optString(DEC_22);
                            }
                        }
                        map.put(platformKey.platform + platformKey.platformType, platformKey);
                    }
                }catch (JSONException e) {
                    ContentLog.developE(e);
                }
                long l = System.currentTimeMillis();
                if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
                return map;
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * Returns the application context, not the context the controller was built with.
     */
    public Context getContext() {
        Context applicationContext = mContext.getApplicationContext();
        long l = System.currentTimeMillis();
        if (l < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        return applicationContext;
    }

    @Override
    public String getHost() {
        // Net mode 0 selects the test host and any other value selects the production host; the
        // scenead.host system property, when set, overrides both.
        final int DEC_01 = ModuleService.getService(IModuleSceneAdService.class).getNetMode();
        String host = System.getProperty("scenead.host", DEC_01 == 0 ? "https://commerce-test.content-api.example/" : "https://commerce.content-api.example/");
        boolean eq = Build.BRAND.equals("");
        if (eq) {
            long l = System.currentTimeMillis();
            if (l < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        }
        return host;
    }

    @Override
    public String getFunName() {
        final String DEC_23 = StringDecoder.decode("");
        boolean eq = Build.BRAND.equals("");
        if (eq) {
            long l = System.currentTimeMillis();
            if (l < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        }
        return DEC_23;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The super call keeps the base behaviour of destroying the controller on ON_DESTROY.
        super.onStateChanged(source, event);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
