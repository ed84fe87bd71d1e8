/*
 * Singleton that loads interactive ads over HTTP with Volley and reports each result to an
 * AdCallback on the UI thread. requestHdAd sends the request through a StatNetController and
 * parses one string field of the JSON response into HdAdData with fastjson. It then either
 * delivers the bean or routes a failure message through notifyCallback. prefetchUrl sends a GET on
 * the shared NetWorker queue and does nothing with either outcome. getInstance must receive a
 * Context before any other method is used, and only the application context is kept.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 广告帮助类，负责请求广告与预请求
 */
public class HdAdManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HdAdManager instance;

    private final StatNetController requestHelper;

    /**
     * Holds the application context rather than the caller's, so an Activity passed to getInstance
     * is not retained by the singleton.
     */
    private Context appContext;

    static {
        StringDecoder.decode("");
    }

    private HdAdManager(Context context) {
        appContext = context.getApplicationContext();
        requestHelper = new StatNetController(appContext);
    }

    /**
     * 获取单例
     *
     * @param context 上下文
     * @return 实例
     */
    public static HdAdManager getInstance(Context context) {
        // The context argument matters only on the first call. Later calls return the existing
        // instance whatever context they pass.
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * 预请求指定地址
     *
     * @param url 请求地址
     */
    public void prefetchUrl(String url) {
        // A null or empty URL is ignored and nothing is queued.
        if (TextUtils.isEmpty(url)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        RequestQueue manager = NetWorker.getRequestQueue(appContext);

        // An empty JSON object is passed as the request body argument of the GET request.
        JSONObject jsonObject = new JSONObject();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, jsonObject
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response body is not used.
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are swallowed, so callers of prefetchUrl get no signal either way.
                StringDecoder.decode("");
                StringDecoder.decode("");
                error.getMessage();
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        // Adding to the shared queue makes the request asynchronous, so prefetchUrl returns
        // immediately.
        manager.add(jsonObjectRequest);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 通过传入地址请求广告
     *
     * @param url      广告请求链接
     * @param callback 广告回调
     */
    public void requestHdAd(String url, final AdCallback callback) {

        // Success and failure both reach the callback only through tasks posted with
        // ThreadUtils.runInUIThread.
        requestHelper.requestData(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The ad payload is a JSON string nested under one decoded key. optString returns
                // an empty string when that key is missing.
                String jsonStr = jsonObject.optString(StringDecoder.decode(""));
                HdAdData bean = JSON.parseObject(jsonStr, HdAdData.class);

                // A missing bean and a bean with no jump protocol are both reported as failures,
                // each with its own decoded message.
                if (bean == null) {
                    notifyCallback(HdAdManager.this, callback, StringDecoder.decode(""));

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    notifyCallback(HdAdManager.this, callback, StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    // Without a callback, a successfully parsed ad is dropped.
                    if (callback != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback is bound to the bean before onAdLoaded, so it is
                                // already attached when the caller receives the bean.
                                bean.bindCallback(callback);
                                callback.onAdLoaded(bean);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        });
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors pass Volley's message on as the failure reason, and that message
                // may be null.
                notifyCallback(HdAdManager.this, callback, error.getMessage());

                if (Math.floorDiv(12,10) < 0){
                     System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 通知广告回调给到上层接口
     *
     * @param adCallback 广告状态的回调，获取成功或者失败
     * @param s          获取广告失败时的原因
     */
    static void notifyCallback(HdAdManager hdAdManager, final AdCallback adCallback, String s) {
        // The manager argument is only null-checked. Failure delivery depends solely on
        // adCallback.
        Objects.requireNonNull(hdAdManager);
        // A null callback turns the failure report into a no-op.
        if (adCallback == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // onFail is handed to ThreadUtils.runInUIThread so that it is delivered on the UI
            // thread.
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    adCallback.onFail(s);
                }
            });
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
