/*
 * Network calls for the coin feature: reading coin configuration, generating coins, reading a
 * user's coin balance and details, and adding or subtracting coins. Every method resolves a URL
 * with getUrl, puts its arguments into a JSON body and sends it with method code 1 to the caller's
 * Volley listeners. The config, generate and detail calls use the inherited requestBuilder, while
 * the balance, add and subtract calls go through SecurityNetRequest. The add and subtract calls
 * also place their fields in an inner object and AES-encrypt it into a single body field. Each of
 * those calls stamps the object with a new id from nextUniqueId, which advances the per-instance
 * uniqueSeed.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {

    /**
     * The constructor is protected, so instances are created from within this package.
     */
    protected CoinNetController(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * Seed for nextUniqueId. It mixes wall-clock time with a random UUID hash, so two instances
     * are unlikely to start from the same value.
     */
    private long uniqueSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    /**
     * Adds the current System.nanoTime() to the seed, stores the sum as the new seed and returns
     * it. For example, seed 1000 and nanoTime 50 give 1050, which is the starting point for the
     * next call. Long addition wraps on overflow, and nanoTime has an arbitrary origin that may be
     * negative, so the ids are not guaranteed to increase.
     */
    private long nextUniqueId() {
        long previous = uniqueSeed;
        long next = uniqueSeed = System.nanoTime() + previous;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return next;
    }

    /**
     * Requests the coin config list with an empty JSON body.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();

            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Fetches one coin config; configCode is the only body field.
     */
    public void getCoinConfig(String configCode, Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), configCode);

            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 生成金币
     */
    public void generateCoin(String code, int count, Response.Listener<JSONObject> mSuccessListener,
                             Response.ErrorListener errorListener) {
        // The body carries count and code. If building it throws, the stack trace is printed and
        // neither listener is called.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), count);
            json.put(StringDecoder.decode(""), code);

            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取用户金币明细信息
     */
    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> mSuccessListener,
                                      Response.ErrorListener errorListener) {
        // Unlike getUserCoinInfo, this detail lookup is sent with the inherited requestBuilder
        // rather than SecurityNetRequest.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);

            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取用户持有金币信息
     *
     * @param userId           用户id
     * @param mSuccessListener 请求成功监听
     * @param errorListener    请求失败监听
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), userId);

            // The request is sent through SecurityNetRequest.requestBuilder(mContext) instead of
            // the inherited builder.
            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 加金币
     *
     * @param mSuccessListener 请求成功 监听器
     * @param errorListener    请求失败 监听器
     */
    public void addCoin(String type, int count, Double rate, String consumeCurrency,
                        Double extraAmount, String orderId, String remark, String bizType, String bizReferenceNo,
                        Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {
        // Fields go into an inner param object, not into the body itself. rate is rounded to three
        // places and sent as a string, and extraAmount is sent as a plain double; each is left out
        // when null. JSONObject.put with a null value removes the key, so null string arguments
        // are simply absent from param.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), count);
            if (rate != null) {
                param.put(StringDecoder.decode(""), roundHalfUpCoin(rate).toString());
            }
            param.put(StringDecoder.decode(""), consumeCurrency);
            if (extraAmount != null) {
                param.put(StringDecoder.decode(""), extraAmount.doubleValue());
            }
            param.put(StringDecoder.decode(""), bizType);
            param.put(StringDecoder.decode(""), orderId);
            param.put(StringDecoder.decode(""), bizReferenceNo);
            param.put(StringDecoder.decode(""), remark);
            param.put(StringDecoder.decode(""), type);
            // Each call draws a new id from nextUniqueId and so also advances the shared seed.
            param.put(StringDecoder.decode(""), nextUniqueId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            param.toString();
            // The whole param object is encrypted with AESUtils, and the outer body carries only
            // this ciphertext field.
            String encrypt = AESUtils.encrypt(param.toString());
            json.put(StringDecoder.decode(""), encrypt);

            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Shorter overload: only count, the rounded amount when it is not null, type and a new id go
     * into the encrypted param object.
     */
    public void addCoin(String type, int count, Double amount, Response.Listener<JSONObject> mSuccessListener,
                        Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject json = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), count);
            if (amount != null) {
                param.put(StringDecoder.decode(""), roundHalfUpCoin(amount).toString());
            }
            param.put(StringDecoder.decode(""), type);
            param.put(StringDecoder.decode(""), nextUniqueId());
            StringDecoder.decode("");
            StringDecoder.decode("");
            param.toString();
            String encrypt = AESUtils.encrypt(param.toString());
            json.put(StringDecoder.decode(""), encrypt);

            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 金币扣除
     *
     * @param mSuccessListener 请求成功回调监听
     * @param errorListener    请求失败回调监听
     */
    public void subtractCoin(String type, int count, Double rate, Response.Listener<JSONObject> mSuccessListener,
                             Response.ErrorListener errorListener) {
        // Follows the same steps as the short addCoin overload: count, the rounded rate when it is
        // not null, type and a new id are encrypted into one body field.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), count);
            if (rate != null) {
                param.put(StringDecoder.decode(""), roundHalfUpCoin(rate).toString());
            }
            param.put(StringDecoder.decode(""), type);
            param.put(StringDecoder.decode(""), nextUniqueId());


            String encrypt = AESUtils.encrypt(param.toString());
            json.put(StringDecoder.decode(""), encrypt);

            SecurityNetRequest.requestBuilder(mContext).Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 四舍五入处理
     */
    public BigDecimal roundHalfUpCoin(double value) {
        // Rounds to three decimal places with halves going away from zero, so 0.0625 gives 0.063
        // and -0.0625 gives -0.063. new BigDecimal(double) works on the exact binary value, so a
        // decimal with no exact binary form can round differently from its written digits. A NaN
        // or infinite value throws NumberFormatException; the add and subtract callers catch it
        // and print it, and no request is sent.
        BigDecimal rounded = new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rounded;
    }
}
