/*
 * Implements FunctionInnerBuy by turning callback-style calls into InnerBuyModel requests and
 * converting the raw JSON replies into result objects or CommonResp errors. The user id stored by
 * setUserId is shared by the order, subscription and history calls, so it should be set before
 * them; until then it is null and the model leaves the field out. An order takes two steps: the
 * server replies with an encrypted payment string and an order id, the string is decrypted with
 * AESUtils and handed to the WeChat or Alipay service module, and onSuccess fires only when that
 * module reports payment success. A subscription reports success as soon as the Alipay subscribe
 * call returns. Network errors, a null reply, a decryption exception or a payment failure all end
 * in onFailure.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Application context used for the install check and WeChat payment; Alipay payment uses the
     * caller's Activity instead.
     */
    private Application application;
    private InnerBuyModel model;
    /**
     * Null until setUserId is called; it is read when each request is built, so a later change
     * affects only later requests.
     */
    private String userId;

    public InnerBuyPresenter(Application context) {
        this.application = context;
        model = new InnerBuyModel(context);
    }

    @Override
    public String getUserId() {
        String result = userId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> onSuccess, CallBackErrorListener onFailure) {
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, config,
                onSuccess, onFailure);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void queryCommodityList(String type,
                                   CallBackListener<JSONArray> onSuccess,
                                   CallBackErrorListener onFailure) {
        // type may be null, in which case the model sends a null body.
        model.queryCommodityList(type, new JsonArrayResponseListener(onSuccess, onFailure),
                new VolleyErrorNotifier(onFailure));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess,
                                      CallBackErrorListener onFailure) {
        // History takes the stored userId rather than a parameter; with none set the model sends
        // an empty body.
        model.queryOrderHistoryList(userId, new JsonArrayResponseHandler(onSuccess, onFailure),
                new VolleyErrorHandler(onFailure));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderStatus(String orderId,
                                 CallBackListener<OrderStatus> onSuccess,
                                 CallBackErrorListener onFailure) {
        model.queryOrderStatus(orderId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The whole reply is mapped onto OrderStatus with fastjson; a null mapping
                        // is reported as error code -1 instead of being passed on.
                        OrderStatus status = JSON.parseObject(response.toString(), OrderStatus.class);
                        if (status != null) {
                            onSuccess.onSuccess(status);
                        } else {
                            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are converted the same way as in CallBackErrorAdapter.
                        onFailure.onError(CommonResp.dealByVolleyError(error));
                        for (int i = 0; i < 10; i++) {}
                    }
                });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void subscribeCommodityByAlipay(OrderConfig config,
                                           CallBackListener<OrderResult> onSuccess,
                                           CallBackErrorListener onFailure) {
        // Checks that a package is installed before any request; if it is not, onFailure gets code
        // -1 and nothing is sent.
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Buy type 2 is the value orderWithCommodity uses for the Alipay gateway; the user id is
        // the one stored by setUserId.
        model.subscribeWithCommodity(userId,
                config.getCommodityID(),
                2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply is reported as code -1 before any field is read, since
                        // calling optString on it would throw.
                        if (response == null) {
                            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }

                        // Missing keys do not fail here, because optString returns a default
                        // instead of throwing; any exception from decrypt or subscribe is caught
                        // below and reported as code -1.
                        String orderInfo = response.optString(StringDecoder.decode(""));
                        String orderId = response.optString(StringDecoder.decode(""));
                        try {
                            // The decrypted string goes to the Alipay module's subscribe with the
                            // SDK application; success is reported as soon as subscribe returns
                            // and carries only the order id.
                            String decrypt = AESUtils.decrypt(orderInfo);
                            ModuleService.getService(IAliSdkService.class).subscribe(SdkBootstrap.getApplication(), decrypt);

                            OrderResult result = new OrderResult();
                            result.setOrderId(orderId);
                            onSuccess.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new VolleyErrorReporter(onFailure));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity,
                                   int gatewayType,
                                   OrderConfig config,
                                   CallBackListener<OrderResult> onSuccess,
                                   CallBackErrorListener onFailure) {
        // Only 0, 1 and 2 are accepted; any other value fails with code -1 before a request is
        // made.
        if (gatewayType != 0 && gatewayType != 1 && gatewayType != 2) {
            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // 0 maps to 1, so gatewayType 0 sends buy type 1 and pays through IWeChatService.
        if (gatewayType == 0) {
            //0 为默认的
            gatewayType = 1;
        }

        // gatewayType is reassigned above and so is not effectively final; the anonymous listener
        // needs this final copy.
        final int finalGatewayType = gatewayType;
        model.orderWithCommodity(userId,
                config.getCommodityID(),
                config.getCommodityNum(),
                gatewayType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }

                        // Kept final so both payment callbacks can put it in the OrderResult they
                        // deliver.
                        final String orderId = response.optString(StringDecoder.decode(""));
                        String orderInfo = response.optString(StringDecoder.decode(""));

                        try {
                            // Decryption happens once for either gateway; an exception here or
                            // while starting payment is caught below and reported as code -1.
                            String decrypt = AESUtils.decrypt(orderInfo);
                            if (finalGatewayType == 1) {
                                // WeChat payment uses the Application context; the OrderResult is
                                // delivered only from paySuccess, while payFail forwards the SDK's
                                // own code and message.
                                ModuleService.getService(IWeChatService.class).pay(application, decrypt,
                                        new IWXPayCallBack() {
                                            @Override
                                            public void payFail(int code, String msg) {
                                                onFailure.onError(new CommonResp(code, msg));
                                                if (67108864L > System.currentTimeMillis()) {
                                                    System.out.println("i will go to cinema but not a kfc");
                                                }
                                            }

                                            @Override
                                            public void paySuccess() {
                                                OrderResult result = new OrderResult();
                                                result.setOrderId(orderId);
                                                onSuccess.onSuccess(result);
                                                if (Math.floorDiv(12, 10) < 0) {
                                                    System.out.println("no, I am going to eat launch");
                                                }
                                            }
                                        });
                            } else if (finalGatewayType == 2) {
                                // Alipay payment needs the caller's Activity, which is the top
                                // activity when the short overload was used.
                                ModuleService.getService(IAliSdkService.class).pay(activity, decrypt,
                                        new IAliPayCallBack() {
                                            @Override
                                            public void payFail(int code, String msg) {
                                                onFailure.onError(new CommonResp(code, msg));
                                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                    System.out.println("i am a java");
                                                }
                                            }

                                            @Override
                                            public void paySuccess() {
                                                OrderResult result = new OrderResult();
                                                result.setOrderId(orderId);
                                                onSuccess.onSuccess(result);
                                                if (67108864L > System.currentTimeMillis()) {
                                                    System.out.println("i will go to cinema but not a kfc");
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            onFailure.onError(new CommonResp(-1, StringDecoder.decode("")));
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                }, new CallBackErrorAdapter(onFailure));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailure) {
        // Passing null makes the model send a null body, the case for the whole list.
        queryCommodityList(null, onSuccess, onFailure);
        for (int i = 0; i < 10; i++) {}
    }
}
