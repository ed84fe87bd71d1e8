/*
 * Exposes the in-app purchase functions as a module service: each IInnerBuyService call is
 * forwarded unchanged to a single InnerBuyPresenter, which holds the user id and drives the
 * requests and payments. The presenter is created in init, so init must run before any other
 * method; an earlier call hits a null field and throws NullPointerException. @Keep keeps the class
 * from being removed or renamed during code shrinking.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * One presenter per service; calling init again replaces it and drops the stored user id.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application application) {
        // The base service is initialised before the presenter is built.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> onSuccess,
                                   CallBackErrorListener onFailure) {
        innerBuyPresenter.orderWithCommodity(orderConfig, onSuccess, onFailure);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String type,
                                   CallBackListener<JSONArray> onSuccess,
                                   CallBackErrorListener onFailure) {
        innerBuyPresenter.queryCommodityList(type, onSuccess, onFailure);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> onSuccess,
                                      CallBackErrorListener onFailure) {
        innerBuyPresenter.queryOrderHistoryList(onSuccess, onFailure);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryOrderStatus(String orderId,
                                 CallBackListener<FunctionInnerBuy.OrderStatus> onSuccess,
                                 CallBackErrorListener onFailure) {
        innerBuyPresenter.queryOrderStatus(orderId, onSuccess, onFailure);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(String userID) {
        innerBuyPresenter.setUserId(userID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig,
                                           CallBackListener<FunctionInnerBuy.OrderResult> onSuccess,
                                           CallBackErrorListener onFailure) {
        innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, onSuccess, onFailure);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int gatewayType,
                                   FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> onSuccess,
                                   CallBackErrorListener onFailure) {
        innerBuyPresenter.orderWithCommodity(activity, gatewayType, orderConfig, onSuccess, onFailure);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> onSuccess,
                                   CallBackErrorListener onFailure) {
        innerBuyPresenter.queryCommodityList(onSuccess, onFailure);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
