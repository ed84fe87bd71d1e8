/*
 * Builds and sends the in-app purchase network calls: placing an order, subscribing, and querying
 * the commodity list, one order's status and a user's order history. Each public method resolves
 * one endpoint constant through the inherited getUrl, fills a JSONObject body with the fields it
 * has, and posts it through SecurityNetRequest with the caller's Volley listeners. Replies are not
 * parsed here; the listeners receive the raw JSONObject. Nothing is returned, so results arrive
 * only through those listeners.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths handed to getUrl; each public method below uses exactly one of them.
     */
    private static final String COMMODITY_LIST_URL = StringDecoder.decode("");
    private static final String ORDER_COMMODITY_URL = StringDecoder.decode("");
    private static final String ORDER_STATUS_URL = StringDecoder.decode("");
    private static final String ORDER_HISTORY_URL = StringDecoder.decode("");
    private static final String SUBSCRIBE_COMMODITY_URL = StringDecoder.decode("");

    /**
     * Protected, so instances come from this package or subclasses, as InnerBuyPresenter does.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        String host = NetSeverUtils.getHostCommerceNew();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return host;
    }

    /**
     * 通过商品下单
     */
    public void orderWithCommodity(String userId,
                                   String commodityId,
                                   int commodityNum,
                                   int bugType,
                                   Response.Listener<JSONObject> onSuccess,
                                   Response.ErrorListener onFailure) {

        final String url = getUrl(ORDER_COMMODITY_URL);
        JSONObject jsonObject = new JSONObject();
        // A JSONException is swallowed, so the request is still sent with whatever fields were
        // added before the failing put.
        try {
            // A null or empty user id leaves its key out rather than sending an empty value; the
            // other three fields are written every time.
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode("REddQnlX"), userId);
            }
            jsonObject.put(StringDecoder.decode("UltVXV9XXkJOelU="), commodityId);
            jsonObject.put(StringDecoder.decode("UltVXV9XXkJOfURZ"), commodityNum);
            // The bugType argument receives the gateway type chosen by InnerBuyPresenter, which is
            // 1 or 2 after its range check.
            jsonObject.put(StringDecoder.decode("U0FBZElDUg=="), bugType);
        } catch (JSONException e) {
        }

        // Sent as a POST carrying the JSON body; success and failure go straight to the caller's
        // listeners.
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(onSuccess)
                .Fail(onFailure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询全部可订阅商品
     *
     * @param type       类型
     * @param onSuccess  成功
     * @param onFailure  失败
     */
    public void queryCommodityList(String type,
                                   Response.Listener<JSONObject> onSuccess,
                                   Response.ErrorListener onFailure) {
        String url = getUrl(COMMODITY_LIST_URL);
        // When type is null or empty the body stays null, so Json(null) reaches the builder; the
        // presenter's no-argument queryCommodityList relies on this by passing null.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(type)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), type);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(onSuccess)
                .Fail(onFailure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 通过用户id获取历史购买订阅商品信息
     */
    public void queryOrderHistoryList(String userId,
                                      Response.Listener<JSONObject> onSuccess,
                                      Response.ErrorListener onFailure) {
        String url = getUrl(ORDER_HISTORY_URL);
        // Unlike queryOrderStatus, the history body is always an object, left empty when no user
        // id has been set.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(onSuccess)
                .Fail(onFailure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(String orderId,
                                 Response.Listener<JSONObject> onSuccess,
                                 Response.ErrorListener onFailure) {
        String url = getUrl(ORDER_STATUS_URL);
        // Same rule as queryCommodityList: a null or empty order id passes a null body instead of
        // an empty object.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(onSuccess)
                .Fail(onFailure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 通过商品订阅
     */
    public void subscribeWithCommodity(String userId,
                                       String commodityId,
                                       int buyType,
                                       Response.Listener<JSONObject> onSuccess,
                                       Response.ErrorListener onFailure) {
        String url = getUrl(SUBSCRIBE_COMMODITY_URL);
        // The subscription body reuses the order keys: user id when present, commodity id, the buy
        // type (2 from subscribeCommodityByAlipay) and a quantity fixed at 1.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode("REddQnlX"), userId);
            }
            jsonObject.put(StringDecoder.decode("UltVXV9XXkJOelU="), commodityId);
            jsonObject.put(StringDecoder.decode("U0FBZElDUg=="), buyType);
            jsonObject.put(StringDecoder.decode("UltVXV9XXkJOfURZ"), 1);
        } catch (JSONException e) {
        }

        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(onSuccess)
                .Fail(onFailure)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
