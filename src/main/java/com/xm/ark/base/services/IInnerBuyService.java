package com.xm.ark.base.services;

import android.app.Activity;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * 应用内支付，由 InnerBuyService 实现
 */
public interface IInnerBuyService extends IModuleService {

    void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> onSuccess, CallBackErrorListener onFailure);
    void queryCommodityList(String type, CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailure);
    void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailure);
    void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> onSuccess, CallBackErrorListener onFailure);
    void setUserId(String userID);
    String getUserId();
    void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> onSuccess, CallBackErrorListener onFailure);
    void orderWithCommodity(Activity activity, int gatewayType, FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> onSuccess, CallBackErrorListener onFailure);
    void queryCommodityList(CallBackListener<JSONArray> onSuccess, CallBackErrorListener onFailure);
}
